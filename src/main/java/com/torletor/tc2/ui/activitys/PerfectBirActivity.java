/*
 * Second step of the profile flow: the user picks a birth date on a wheel picker, then continues
 * to PerfectGenderActivity. The nickname from the previous screen goes along, together with the
 * date as a yyyy-MM-dd string. initDatePicker builds the picker once in onCreate. Its select
 * listener and its change listener both write the month, day and year text views and selectedDate,
 * so the labels follow the wheels as they scroll. Tapping the pick area shows the picker and
 * enables continue. While the month label still reads "Month", it also fills in the same default
 * date the picker opens on.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PerfectBirActivity extends BaseActivity {
    @BindView(R.id.perfectbir_back)
    ImageView perfectbirBack;
    @BindView(R.id.perfectbir_month)
    TextView perfectbirMonth;
    @BindView(R.id.perfectbir_day)
    TextView perfectbirDay;
    @BindView(R.id.perfectbir_year)
    TextView perfectbirYear;
    @BindView(R.id.perfectbir_picklayout)
    LinearLayout perfectbirPicklayout;
    @BindView(R.id.perfectbir_tvcontinue)
    TextView perfectbirTvcontinue;

    private TimePickerView pickerView;
    /**
     * Stays null until the pick area is tapped or a wheel changes; then it holds a yyyy-MM-dd
     * string.
     */
    private String selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfec_bir);
        ButterKnife.bind(this);
        initDatePicker();
    }

    private void initDatePicker() {

        Calendar defaultDate = Calendar.getInstance();

        // Calendar months are zero-based, so 5 is June: the picker opens on 15 June 1990, matching
        // the "1990-06-15" default in onViewClicked.
        defaultDate.set(1990, 5, 15);

        Calendar startDate = Calendar.getInstance();
        // Month 1 is February, so the earliest selectable date is 23 February 1800.
        startDate.set(1800, 1, 23);

        // Latest selectable date lies 17 years before today
        Calendar endDate = Calendar.getInstance();
        try {
            // Today is formatted and split to read year, month and day; year Y becomes Y-17, and
            // month "03" becomes 2 because Calendar counts months from 0. Today's 29 February maps
            // to a year 17 back, which is not divisible by 4, and lenient Calendar rolls it to 1
            // March. If parsing throws, endDate stays today.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(endDate.getTime());
            String[] temDate = date.split("-");
            int year = Integer.valueOf(temDate[0]) - 17;
            int month = Integer.valueOf(temDate[1]) - 1;
            int day = Integer.valueOf(temDate[2]);
            endDate.set(year, month, day);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // After splitting yyyy-MM-dd, index 0 is the year, 1 the month and 2 the day, each
                // keeping its leading zero, such as "06".
                String dtime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                String[] temDate = dtime.split("-");
                perfectbirMonth.setText(temDate[1] + "");
                perfectbirDay.setText(temDate[2] + "");
                perfectbirYear.setText(temDate[0] + "");
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
        });
        pvTime.setDate(defaultDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setLayoutRes(R.layout.layout_wheel_birthday, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        });
        pvTime.setContentTextSize(22);
        // Only the year, month and day wheels are shown; the hour, minute and second wheels are
        // hidden.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.setLineSpacingMultiplier(1.2f);
        // The six offsets match the six wheel slots in the setType order; only the fourth and
        // sixth are non-zero.
        pvTime.setTextXOffset(0, 0, 0, 40, 0, -40);
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(0xFFD8D8D8);
        // Wheels wrap around, so scrolling past the last value returns to the first.
        pvTime.isCyclic(true);

        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                String[] temDate = time.split("-");
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                perfectbirMonth.setText(temDate[1] + "");
                perfectbirDay.setText(temDate[2] + "");
                perfectbirYear.setText(temDate[0] + "");
            }
        });
        // Built once here; every tap on the pick area shows this same instance.
        pickerView = pvTime.build();
    }

    @OnClick({R.id.perfectbir_back, R.id.perfectbir_picklayout, R.id.perfectbir_tvcontinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectbir_back:
                finish();
                break;
            case R.id.perfectbir_picklayout:
                pickerView.show();
                // The month view reading "Month" means no date has been chosen yet, so the
                // picker's default date is written into the labels and selectedDate.
                if ("Month".equals(perfectbirMonth.getText().toString())) {
                    perfectbirMonth.setText("06");
                    perfectbirYear.setText("1990");
                    perfectbirDay.setText("15");
                    selectedDate = "1990-06-15";
                }
                // Continue is enabled on any tap of the pick area, even if the picker is then
                // dismissed without a change.
                perfectbirTvcontinue.setEnabled(true);
                perfectbirTvcontinue.setBackgroundResource(R.drawable.corner_pink);
                break;
            case R.id.perfectbir_tvcontinue:
                Intent intent = new Intent(this, PerfectGenderActivity.class);
                // The nickname is forwarded from this activity's own intent, not re-entered here.
                intent.putExtra("nickname", getIntent().getStringExtra("nickname"));
                intent.putExtra("date", selectedDate);
                startActivity(intent);
                break;
        }
    }
}
