/*
 * Wires a PlansFragment to its layout: the constructor resolves eight views by id, checks their
 * types and assigns them to the fragment's fields, and unbind sets every one of them back to null.
 * Binding must happen before the fragment uses those fields, because onCreateView reads them
 * straight after binding.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PlansFragment_ViewBinding implements Unbinder {
    private PlansFragment target;

    public PlansFragment_ViewBinding(PlansFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the layout lacks the id or
        // the view has another class, so the layout and the field types must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.test_name = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'test_name'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.btn_proceed_to_payment = Utils.findRequiredViewAsType(source, R.id.btn_proceed_to_payment, "field 'btn_proceed_to_payment'", Button.class);
        target.proceed_to_pay = Utils.findRequiredViewAsType(source, R.id.proceed_to_pay, "field 'proceed_to_pay'", RelativeLayout.class);
        target.total_amount_to_pay = Utils.findRequiredViewAsType(source, R.id.total_amount_to_pay, "field 'total_amount_to_pay'", TextView.class);
        target.view_exam = Utils.findRequiredViewAsType(source, R.id.view_exam, "field 'view_exam'", Button.class);
        target.read_more = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'read_more'", TextView.class);
    }

    @Override
    public void unbind() {
        PlansFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.test_name = null;
        target.msg = null;
        target.btn_proceed_to_payment = null;
        target.proceed_to_pay = null;
        target.total_amount_to_pay = null;
        target.view_exam = null;
        target.read_more = null;
    }
}
