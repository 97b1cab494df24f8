/*
 * Shows a draggable menu button in an application-level window tied to one Activity, with one
 * shared instance per Activity. The constructor sets up the window parameters, inflates and
 * measures the layout, and places the window half off the left edge; show and hide add or remove
 * it from the WindowManager and record this in shown. A press slides the button fully into view, a
 * move past the slop drags it up or down, and a release without a move opens a SpeedDialog. Each
 * release queues a CollapseTask, and touchToken, raised on every press, lets only the task from
 * the latest touch tuck the button back half off-screen after three seconds.
 */
package com.brivivia.sdk.common.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brivivia.sdk.ui.dialog.SpeedDialog;

//悬浮窗功能
public class FloatMenuView {
    //容器，简单布局
    private LinearLayout container;

    //窗口
    private WindowManager windowManager;

    //窗口布局管理参数
    private WindowManager.LayoutParams layoutParams;

    //单例
    private static FloatMenuView instance;

    //是否显示
    private boolean shown;

    //触摸滑动判断阈值
    private int touchSlop;

    //所属活动
    private Activity activity;

    //菜单按钮
    private ImageButton menuButton;

    //主线程处理器，用于延时收起
    private Handler handler;

    //触摸令牌，触摸事件到来时自增
    //用于在触摸事件持续发生和发生后自动折叠的定时任务之间进行通信
    //即在一段时间内仅有第一次任务可以执行
    private int touchToken;

    //私有构造器，共享一个实例
    private FloatMenuView(Activity activity) {
        //持有所属活动
        this.activity = activity;
        //初始化窗口参数
        initWindowParams();
        //初始化内容视图
        initView();
        //初始位置设置
        initPosition();
    }

    //公共获取实例方法
    public static synchronized FloatMenuView getInstance(Activity activity) {
        //利用共享静态实例进行同步以避免反复初始化
        if (instance == null || instance.activity != activity) {
            // The instance is rebuilt whenever a different Activity is passed in, so it always
            // uses that Activity's window manager; a menu still shown on a live earlier Activity
            // is taken off first.
            if (instance != null && !instance.activity.isDestroyed()) {
                instance.hide();
            }
            // The constructor also posts its own collapse task on the main looper, so a new
            // instance tucks itself to the edge three seconds after creation if it is shown and
            // untouched.
            instance = new FloatMenuView(activity);
        }
        return instance;
    }

    //获取屏幕宽高
    private int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The sizes are pixels from the application context's resources; element 0 is the width
        // and element 1 the height, and initPosition reads only the height.
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();

        // 分辨率，比如 1080 * 1920
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    //根据资源名获取id
    private static int getResourceId(String name, String type, Context context) {
        // getIdentifier looks the name up in the host app's package at run time and returns 0 when
        // there is no such resource, so the layout, id and drawable names used in this class must
        // exist in that package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    //初始化窗口管理参数
    private void initWindowParams() {
        //初始化关键布局参数
        layoutParams = new WindowManager.LayoutParams();
        //定义窗口管理器实例
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        //初始化布局参数
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCH_MODAL passes touches outside this small window to the windows behind it,
        // and FLAG_NOT_FOCUSABLE keeps key input on the Activity. FLAG_LAYOUT_NO_LIMITS allows the
        // negative x that initPosition and CollapseTask use to leave half the button off the left
        // edge.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        //设置重力位置-后续以视图左上角位置为原点进行改变
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //窗口大小随内容
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //初始化防误触阈值
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The slop is 10 dp in pixels. For example, a density of 3.0 gives 30, so the finger must
        // move more than 30 px on either axis before the window follows it.
        touchSlop = (int) (metrics.density * 10);
    }

    //初始视图
    private void initView() {
        //初始内容容器布局
        container = (LinearLayout) LayoutInflater.from(activity).inflate(
                getResourceId("ppx_layout_float_view", "layout", activity), null);
        menuButton = (ImageButton) container.findViewById(getResourceId("ppx_float_view_menu", "id", activity));
        // Measuring with UNSPECIFIED specs before the view is attached yields the measured width
        // and height that initPosition and CollapseTask halve to hide part of the button.
        container.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        menuButton.setOnTouchListener(new View.OnTouchListener() {
            // These listener fields keep the press point and move state between the events of one
            // gesture.
            private int downX;

            private int downY;

            // 是否移动了
            private boolean isMove = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean res = false;

                //ACTION_DOWN 事件表示用户开始接触屏幕
                //但不一定触发 ACTION_MOVE 事件
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //接触时，令牌自增
                        touchToken++;
                        //用户开始接触屏幕，对应布局行为
                        isMove = false;
                        // Raw coordinates are screen-based, so they stay valid while the window
                        // moves under the finger.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        // A press pulls the window back to x = 0 and restores the full background,
                        // which undoes a collapse.
                        layoutParams.x = 0;
                        windowManager.updateViewLayout(container, layoutParams);
                        menuButton.setBackgroundResource(getResourceId("ppx_float_view", "drawable", activity));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //触摸事件持续产生时，判断事件是否符合防误触条件
                        if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                            isMove = true;
                            //超过阈值时移动整个控件
                            int left = (int) event.getRawX() - menuButton.getMeasuredWidth() / 2;
                            int top = (int) event.getRawY() - menuButton.getMeasuredHeight() / 2;

                            top = top - 75;
                            //防止控件超出屏幕
                            if (top < 0) {
                                top = 0;
                            }

                            // x stays at 0, so a drag only moves the window vertically along the
                            // left edge.
                            layoutParams.x = 0;
                            layoutParams.y = top;
                            windowManager.updateViewLayout(container, layoutParams);
                            res = true;
                        } else {
                            // isMove reflects only the latest MOVE event, so a finger that ends
                            // back within the slop of the press point counts as a tap on release.
                            isMove = false;
                            res = false;
                        }
                        break;

                    // The task queued on release keeps the current token. A press within the next
                    // three seconds raises touchToken, so that task does nothing and a later
                    // release queues a fresh one.
                    case MotionEvent.ACTION_UP:
                        if (!isMove) {
                            //手指抬起时，若没有移动，说明是单击
                            new SpeedDialog(activity).show();
                        } else {
                            isMove = false;
                        }
                        //手指离开后启动延时任务将菜单按钮收进边缘
                        //若没有接触新事件则一段时间后自动归入边缘
                        handler.postDelayed(new CollapseTask(touchToken), 3000);
                        break;

                    default:
                        break;
                }

                // True is returned only for a move past the slop; other events also reach the
                // button's own onTouchEvent.
                return res;
            }
        });
    }

    //初始位置设置
    private void initPosition() {
        //初始化handler
        handler = new Handler(Looper.getMainLooper());
        //控件一半隐藏在屏幕左侧，垂直方向居中偏上
        layoutParams.x = -container.getMeasuredWidth() / 2;
        // The window is centred vertically and then raised 200 px. For example, a screen height of
        // 1920 and a view height of 120 give (1920 - 120) / 2 - 200 = 700.
        layoutParams.y = ((getScreenSize((Context) activity)[1] -
                (container.getMeasuredHeight())) / 2) - 200;

        //启动自动收起延迟任务，等待一段时间，自动移到屏幕边缘
        handler.postDelayed(new CollapseTask(touchToken), 3000);
    }

    //悬浮窗口展示
    public void show() {
        //若未显示
        if (!shown) {
            shown = true;
            // The shown flag guards against adding the same view to the WindowManager twice.
            windowManager.addView(container, layoutParams);
        }
    }

    //悬浮窗口隐藏
    public void hide() {
        if (shown) {
            shown = false;
            // Removing only while shown keeps removeView from running on a view that is not
            // attached.
            windowManager.removeView(container);
        }
    }

    //自动收起任务
    private class CollapseTask implements Runnable {
        //触摸令牌
        //定时任务之间相互影响，仅允许执行一次
        private int token;

        public CollapseTask(int token) {
            // The token is the value of touchToken when the task was queued.
            this.token = token;
        }

        @Override
        public void run() {
            // 三秒内没有新的触摸则收起，已隐藏的菜单不再更新
            if (shown && token == touchToken) {
                // Collapsing is skipped once the menu is hidden, because updateViewLayout needs an
                // attached view. For example, a measured width of 120 gives x = -60, so half the
                // button stays visible.
                layoutParams.x = -container.getMeasuredWidth() / 2;
                windowManager.updateViewLayout(container, layoutParams);
                // The collapsed look uses a different drawable, which the next press swaps back to
                // the full one.
                menuButton.setBackgroundResource(getResourceId("ppx_float_view_50", "drawable", activity));
            }
        }
    }

}
