/*
 * Shows a text input dialog. Hint, tip, gravity, input type, minimum lines and initial text are
 * stored by the setters and applied only in onCreate, so the setters must be called before the
 * dialog is first created. The confirm button reads the edit text when it is clicked and passes
 * the raw string to the listener, with no trimming or empty check. setDismissOnLeft(false) is set
 * for that button.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.dialog.CommonDialog;

public class InputDialog extends CommonDialog {

    public interface InputListener {
        void onConfirm(String str);
    }

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et)
    EditText mEt;
    private InputListener listener;
    private String hint;
    private String tip;
    /**
     * -1 means unset; onCreate treats any value of 0 or less as a fixed single line.
     */
    private int minLines = -1;
    private int gravity = Gravity.LEFT;
    /**
     * -1 keeps the layout's own input type, because onCreate applies only values above 0.
     */
    private int inputType = -1;
    private String presetText; //初始化默认文本内容
    private String defaultText;
    private Activity activity;

    public InputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setRightButtonText("取消");
        setDismissOnLeft(false);
        // The text is read at click time, so it includes the user's edits; an empty field still
        // reaches the listener as an empty string.
        setLeftButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEt.getText().toString();
                if (listener != null) {
                    listener.onConfirm(content);
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.app_dialog_input, null);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getHint() {
        return this.hint;
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPresetText(String presetText) {
        this.presetText = presetText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because mTvTip and mEt are null until ButterKnife fills them.
        ButterKnife.bind(this);
        mEt.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);
        mEt.setGravity(gravity);
        // This is set before presetText, so a non-empty presetText replaces it. For example,
        // defaultText "a" and presetText "bc" leave "bc" in the field.
        mEt.setText(TextUtils.isEmpty(defaultText) ? "" : defaultText);
        // An empty or null tip hides the tip view completely with GONE, so it takes no space.
        if (!TextUtils.isEmpty(tip)) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(tip);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        if (inputType > 0) {
            mEt.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(presetText)) {
            mEt.setText(presetText);
            // Moves the cursor to the end of the preset text; for example, "abc" gives selection
            // 3.
            mEt.setSelection(presetText.length());
        }
        // A minLines of -1 or 0 falls through to setLines(1); a minLines of 3 gives at least three
        // lines.
        if (minLines > 0) {
            mEt.setMinLines(minLines);
        } else {
            mEt.setLines(1);
        }
    }
}
