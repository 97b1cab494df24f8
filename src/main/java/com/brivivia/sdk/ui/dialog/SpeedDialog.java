/*
 * Shows five buttons that pick a value from 1 to 5 and pass it to AppUtils.setDisplayMode,
 * highlighting the chosen one. The layout, views, drawables and theme are all looked up by
 * resource name at run time through getIdentifier, against the host context's package. The
 * constructor sizes the window from the screen width. Each click resets every button before
 * styling the clicked one, so only one button looks selected at a time.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.AppUtils;

public class SpeedDialog extends Dialog implements View.OnClickListener {

    private  Button speed1Button;
    private Button speed2Button;
    private Button speed3Button;
    private Button speed4Button;
    private Button speed5Button;

    public SpeedDialog(Activity activity) {
        // The theme id is resolved by name before the super call, which is why getResourceId must
        // be static.
        super(activity, getResourceId("BTGoSpeedTheme", "style", activity));



        View contentView = inflateView();
        setContentView(contentView);

        // 设置大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        displayMetrics=activity.getApplicationContext().getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;//手机分辨率的宽
        int h = displayMetrics.heightPixels;//手机分辨率的高
        // -1 means the theme's width is kept. Only session version 0 sets a ratio: on a 1080 px
        // wide screen the dialog becomes (int)(1080 * 0.55) = 594 px wide.
        double scaleW = -1;
        if (SdkState.getSessionVersion() == 0) {
            scaleW = 0.55;
        }
        if (scaleW != -1) {
            lp.width = (int) (w * scaleW);
        }
        // The changed width takes effect only once the attributes are written back to the window.
        getWindow().setAttributes(lp);



    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the package.
     */
    private static int getResourceId(String resName, String type, Context context) {
        return context.getResources().getIdentifier(resName, type,
                context.getPackageName());
    }


    private View inflateView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(getResourceId("ppx_view_sc_controle", "layout", getContext()), null);
        bindViews(view);
        return view;
    }

    /**
     * Each button registers this dialog as its click listener, so onClick tells them apart by
     * reference.
     */
    private void bindViews(View contentView) {
        speed1Button = (Button) contentView.findViewById(getResourceId("ppx_btn_speed_x1","id",getContext()));
        speed2Button = (Button) contentView.findViewById(getResourceId("ppx_btn_speed_x2","id",getContext()));
        speed3Button = (Button) contentView.findViewById(getResourceId("ppx_btn_speed_x3","id",getContext()));
        speed4Button = (Button) contentView.findViewById(getResourceId("ppx_btn_speed_x4","id",getContext()));
        speed5Button = (Button) contentView.findViewById(getResourceId("ppx_btn_speed_x5","id",getContext()));

        speed1Button.setOnClickListener(this);
        speed2Button.setOnClickListener(this);
        speed3Button.setOnClickListener(this);
        speed4Button.setOnClickListener(this);
        speed5Button.setOnClickListener(this);
    }

    /**
     * Returns all five buttons to the normal drawable and #666666 text. onClick calls it first so
     * the previous highlight is cleared.
     */
    private void resetState() {

        speed1Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn", "drawable", getContext()));
        speed1Button.setTextColor(Color.parseColor("#666666"));
        speed2Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn", "drawable", getContext()));
        speed2Button.setTextColor(Color.parseColor("#666666"));
        speed3Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn", "drawable", getContext()));
        speed3Button.setTextColor(Color.parseColor("#666666"));
        speed4Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn", "drawable", getContext()));
        speed4Button.setTextColor(Color.parseColor("#666666"));
        speed5Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn", "drawable", getContext()));
        speed5Button.setTextColor(Color.parseColor("#666666"));
    }


    @Override
    public void onClick(View v) {
        // Starts at 1, the value speed1Button reports; the other buttons overwrite it with 2 to 5.
        int selectValue = 1;
        resetState();
        if (v == speed1Button) {
            speed1Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn_pressed", "drawable", getContext()));
            speed1Button.setTextColor(Color.parseColor("#ffffff"));
        }else if (v == speed2Button) {
            speed2Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn_pressed", "drawable", getContext()));
            speed2Button.setTextColor(Color.parseColor("#ffffff"));
            selectValue = 2;
        }else if (v == speed3Button) {
            speed3Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn_pressed", "drawable", getContext()));
            speed3Button.setTextColor(Color.parseColor("#ffffff"));
            selectValue = 3;
        }else if (v == speed4Button) {
            speed4Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn_pressed", "drawable", getContext()));
            speed4Button.setTextColor(Color.parseColor("#ffffff"));
            selectValue = 4;
        }else if (v == speed5Button) {
            speed5Button.setBackgroundResource(getResourceId("ppx_shape_speed_btn_pressed", "drawable", getContext()));
            speed5Button.setTextColor(Color.parseColor("#ffffff"));
            selectValue = 5;
        }

        // Called on every click, including a repeat click on the button already selected.
        AppUtils.setDisplayMode(getContext(), selectValue);

    }
}
