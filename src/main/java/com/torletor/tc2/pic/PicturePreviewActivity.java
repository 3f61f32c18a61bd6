/*
 * Full-screen pager that previews a list of images passed in the launching Intent, with one
 * PictureImagePreviewFragment per image. onCreate reads the start index from extra "positon",
 * whether to show the counter from "showPos" (default true), and the Serializable list from
 * "images". setupViewPager then builds the adapter and keeps the "n/total" counter in step with
 * page changes. The back button finishes the activity through BackClickListener.
 */
package com.torletor.tc2.pic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity {

  private ImageButton backButton;
  private TextView pageIndicator;
  private PreviewPicViewPager viewPager;

  private List<String> images = new ArrayList<>();
  private PreviewPagerAdapter adapter;
  private int position = 0;
  private boolean showPageIndicator;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pic_preview_activity);
    fullScreen();
    pageIndicator = findViewById(R.id.page_indicator);
    backButton = findViewById(R.id.back_button);
    viewPager = findViewById(R.id.view_pager);
    position = getIntent().getIntExtra("positon", 0);
    showPageIndicator = getIntent().getBooleanExtra("showPos", true);
    // The extra must be present. If it is missing, images becomes null, and setupViewPager
    // dereferences it at once.
    images = (List<String>) getIntent().getSerializableExtra("images");

    backButton.setOnClickListener(new BackClickListener(this));

    setupViewPager();
  }

  private void setupViewPager() {
    // The counter is one-based: position 2 of 5 images shows "3/5". It is set here because the
    // page-change listener is added only after setCurrentItem, so that first selection never
    // reaches onPageSelected.
    pageIndicator.setText((position + 1) + "/" + images.size());
    if(!showPageIndicator){
      pageIndicator.setVisibility(View.GONE);
    }else {
      pageIndicator.setVisibility(View.VISIBLE);
    }
    adapter = new PreviewPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(position);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override public void onPageSelected(int i) {
        pageIndicator.setText((i + 1) + "/" + images.size());
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private ImmersionBar immersionBar;

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  public class PreviewPagerAdapter extends FragmentPagerAdapter {

    public PreviewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return images.size();
    }

    /**
     * A new fragment is created only when the FragmentManager holds none for this position.
     * Otherwise FragmentPagerAdapter reattaches the stored one, so getItem does not run on every
     * swipe.
     */
    @Override public Fragment getItem(int pos) {
      return PictureImagePreviewFragment.newInstance(images.get(pos), false, pos, images);
    }
  }

}
