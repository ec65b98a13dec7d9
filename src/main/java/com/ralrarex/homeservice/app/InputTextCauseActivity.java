/*
 * Screen for typing a free-text cause, with optional preset cause phrases that the caller passes
 * as a string array. Each preset becomes a tappable view that inserts its text into the edit field
 * at the cursor. Confirming a non-blank text returns it to the caller as a RESULT_OK extra and
 * closes the screen; the back button closes it without a result.
 */
package com.ralrarex.homeservice.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.app.view.AutoWrapLayout;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class InputTextCauseActivity extends BaseActivity implements View.OnClickListener {
    private EditText causeEdit;

    public static void startForResult(Activity activity, int requestCode, String[] causeOptions) {
        Intent intent = new Intent(activity, InputTextCauseActivity.class);

        intent.putExtra("BundleInputKey_CauseOption", causeOptions);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text_cause);

        String[] causeOptions = getIntent().getStringArrayExtra("BundleInputKey_CauseOption");

        initViews(causeOptions);
    }

    private void initViews(String[] causeOptions) {
        TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
        View backBtn = findViewById(R.id.iv_left_title_button);
        AutoWrapLayout causeOptionContainer = (AutoWrapLayout) findViewById(R.id.awl_cause);
        causeEdit = (EditText) findViewById(R.id.et_cause);
        View confirmBtn = findViewById(R.id.fl_confirm);

        titleView.setText(R.string.title_input_text_cause);

        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // A null or empty option array hides the container instead of leaving an empty area.
        if (causeOptions == null || causeOptions.length == 0) {
            causeOptionContainer.setVisibility(View.GONE);
        } else {
            for (String option : causeOptions) {
                // Inflated with the container as parent but not attached, so it takes its layout
                // params from the container and addView attaches it once. Every option view gets
                // the id from the layout, and onClick matches on that id.
                TextView optionView = (TextView) getLayoutInflater().inflate(R.layout.layout_cause_option,
                        causeOptionContainer, false);

                optionView.setOnClickListener(this);
                optionView.setText(option);
                causeOptionContainer.addView(optionView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickUtils.isClickAllowed are dropped before any action.
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.fl_confirm:
                // The blank check decides whether the text is accepted, but the untrimmed text is
                // what gets returned.
                if (StringUtils.isBlank(causeEdit.getText().toString())) {
                    Toast.makeText(this, R.string.tip_please_enter_text_cause, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("BundleOutputKey_TextCause", causeEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_cause_option:
                TextView optionView = (TextView) v;
                int position = causeEdit.getSelectionStart();
                Editable edit = causeEdit.getEditableText();

                // A negative or end-of-text cursor appends; otherwise the option is inserted at
                // the cursor. Example: text abc with the cursor at 1 and option X becomes aXbc,
                // while a cursor at 3 appends and gives abcX.
                if (position < 0 || position >= edit.length()) {
                    edit.append(optionView.getText());
                } else {
                    edit.insert(position, optionView.getText());
                }
                break;
            default:
                break;
        }
    }
}
