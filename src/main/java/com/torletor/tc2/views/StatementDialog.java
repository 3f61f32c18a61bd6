/*
 * Shows the dialog_statement layout in a dialog styled DialogBase, closed by its dialog_know
 * button. The button's listener puts each click into a StatementDialogClickClosure holding the
 * listener, the view and a join point, and hands it to AspectClickGapHandler. The dialog is
 * dismissed in dismissDialog, which runs when that closure's run is invoked.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import org.aspectj.runtime.reflect.Factory;

/**
 * 声明
 */

public class StatementDialog extends Dialog {

    private Context context;

    public StatementDialog(@NonNull Context context) {
        super(context, R.style.DialogBase);
        // Kept so onCreate can inflate the layout with the caller's context.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached to the inflated view before it becomes the content view; the
        // view is inflated with no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null, false);
        view.findViewById(R.id.dialog_know).setOnClickListener(new DismissClickListener(this));
        this.setContentView(view);
    }

    static class DismissClickListener implements View.OnClickListener{

        final StatementDialog statementDialog;

        DismissClickListener(StatementDialog statementDialog) {
            this.statementDialog = statementDialog;
        }

        // 点击交给AspectClickGapHandler处理，实际逻辑在dismissDialog中
        @Override
        public void onClick(View v) {
            // The state array order {listener, view, join point} must match the casts in
            // StatementDialogClickClosure.run; the join point uses the static part from
            // ajc$preClinit, with this as both this and target and v as the argument.
            AspectClickGapHandler.getInstance().handleClick(new StatementDialogClickClosure(new Object[]{this, v, Factory.makeJP(joinPointFactory,this,this,v)}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Static so the closure can call it with the listener taken from its state; only the
         * listener's dialog is used, and v and joinPoint are ignored.
         */
        static final void dismissDialog(DismissClickListener dismissClickListener, View v, org.aspectj.lang.JoinPoint joinPoint){
            StatementDialog statementDialog = dismissClickListener.statementDialog;
            statementDialog.dismiss();
        }

        static {ajc$preClinit();}
        /**
         * Runs from the static block when the class initializes, so the static part exists before
         * any onClick can build a join point.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("StatementDialog.java", DismissClickListener.class);
            joinPointFactory = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.StatementDialog$1", "android.view.View", "view", "", "void"), 33);
        }

        /**
         * Has no initializer, so the value assigned earlier in static initialization is not
         * overwritten.
         */
        static org.aspectj.lang.JoinPoint.StaticPart joinPointFactory;
    }
}
