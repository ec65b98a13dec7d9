/*
 * Shows a list of refund reasons fetched from the server and submits a refund request for one
 * order. The order id arrives as an intent extra from start and is read in onCreate before the
 * views are built and the reasons are requested. Submitting sends the order id, the first selected
 * reason and the typed comment. Server replies go to RefundReasonListener and
 * RefundSubmitListener.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.RefundReasonAdapter;
import com.ralrarex.homeservice.app.model.RefundReason;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundActivity extends BaseActivity implements View.OnClickListener {

    private TextView submitView;
    private EditText commentEdit;
    private ListView listView;

    private String orderId;

    /**
     * The extra key here must match the one onCreate reads. The caller gets the outcome back under
     * requestCode.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund);
        // Null if the activity was launched without start; the value is sent unchanged as "oid" in
        // submitRefund.
        orderId = getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID");
        initViews();
        requestRefundReasons();
    }

    private void initViews() {
        TextView titleTextView = findViewById(R.id.tv_activity_title);
        View leftButton = findViewById(R.id.iv_left_title_button);

        titleTextView.setText(R.string.text_apply_refund);
        leftButton.setOnClickListener(this);

        listView = findViewById(R.id.lv_comment_list);
        // The comment box and submit button sit in this footer, so they scroll below the reasons
        // rather than being fixed on screen.
        View footerView = getLayoutInflater().inflate(R.layout.footer_comment_list, null);
        submitView = footerView.findViewById(R.id.tv_comment);

        commentEdit = footerView.findViewById(R.id.et_comment_des);
        commentEdit.setHint(R.string.text_refund_des);

        submitView.setOnClickListener(this);
        submitView.setText(R.string.text_apply_refund);
        listView.addFooterView(footerView);

        reasonAdapter = new RefundReasonAdapter(RefundActivity.this);
        listView.setAdapter(reasonAdapter);
        // The adapter is both the data source and the item-click listener, so it keeps the
        // selection state that submitRefund later reads through getSelectedReasons.
        listView.setOnItemClickListener(reasonAdapter);
    }

    private void requestRefundReasons() {
        showLoadingDialog();
        DataRequest request = new DataRequest("https://app.service.example/android/v1/client_payment/get_refund_reason.php", null,
                new RefundReasonListener(this), "data", RefundReason[].class);

        RequestManager.add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;

            case R.id.tv_comment:
                submitRefund();
                break;

            default:
                break;
        }
    }

    RefundReasonAdapter reasonAdapter;

    private void submitRefund() {
        showLoadingDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("oid", orderId);

        // Only the first selected reason is sent as choice_id. With nothing selected the key is
        // left out, and oid and beizhu are still sent.
        if (reasonAdapter != null) {
            List<RefundReason> reasons = reasonAdapter.getSelectedReasons();
            if (reasons != null && reasons.size() > 0) {
                RefundReason r = reasons.get(0);
                params.put("choice_id", String.valueOf(r.getId()));
            }
        }
        // The comment is sent even when the box is empty.
        params.put("beizhu", commentEdit.getText().toString());

        DataRequest request = new DataRequest("https://app.service.example/android/v1/client_payment/refund.php", params,
                new RefundSubmitListener(this), "data", String.class);

        RequestManager.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
