/*
 * A lottery board of eight prize cells visited in a ring, with two background images swapped every
 * 250ms while the board is attached. Tapping start calls StartListener unless a spin is running;
 * the spin itself starts through start(). A worker thread sleeps for getInterruptTime() and then
 * posts a step to the UI thread, which moves focus one cell along itemViews. Once a full lap of
 * ticks has passed, the interval drops to 50ms. After setTarget it climbs back to 150ms, and the
 * spin stops when focus reaches the target at that speed, then calls ResultListener. Detaching
 * clears the flags, which ends both loops.
 */
package com.brivivia.android.ui.widget.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.framework.util.ToastUtils;

import java.util.List;

/**
 * 抽奖面板控件
 */
public class LotteryPanelView extends FrameLayout {

    private ImageView bgImageOne; // 背景一
    private ImageView bgImageTwo; // 背景二

    private PanelItemView panelItem1; // 子项1
    private PanelItemView panelItem2; // 子项2
    private PanelItemView panelItem3; // 子项3
    private PanelItemView panelItem4; // 子项4
    private PanelItemView panelItem6; // 子项6
    private PanelItemView panelItem7; // 子项7
    private PanelItemView panelItem8; // 子项8
    private PanelItemView panelItem9; // 子项9

    private LinearLayout startLayout; // 开始抽奖按钮
    private TextView tipsText; // 提示语

    /**
     * Only stored; the first eight entries are pushed to the cells.
     */
    private List<String> imgUrlList; // 抽奖物品图片列表，最多使用8个

    /**
     * Order in which focus travels. The index passed to setTarget and reported by onResult refers
     * to this array, not to the number in the item names.
     */
    private LotteryItem[] itemViews = new LotteryItem[8]; // 物品列表
    private int currentIndex = 0; // 当前索引
    /**
     * Incremented on every interval request; startSpinning does not reset it.
     */
    private int tickCount = 0; // 记时器，用于转盘转的粒度控制
    private int targetIndex = 0; // 目标索引
    private boolean blinking = false; // 背景闪烁
    private boolean running = false; // 转盘运行
    private boolean targetSet = false; // 已设置目标位置
    /**
     * 150 is both the starting speed and the slowest speed. A result is accepted only when the
     * interval is exactly 150.
     */
    private int intervalMs = 150; // 切换图片的间隔

    private StartListener startListener; // 抽奖开始监听器
    private ResultListener resultListener; // 抽奖结果监听器

    public LotteryPanelView(Context context) {
        this(context, null);
    }

    public LotteryPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.app_view_lottery_panel, this);
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        bgImageOne = (ImageView) findViewById(R.id.bg_1);
        bgImageTwo = (ImageView) findViewById(R.id.bg_2);

        panelItem1 = (PanelItemView) findViewById(R.id.item1);
        panelItem2 = (PanelItemView) findViewById(R.id.item2);
        panelItem3 = (PanelItemView) findViewById(R.id.item3);
        panelItem4 = (PanelItemView) findViewById(R.id.item4);
        panelItem6 = (PanelItemView) findViewById(R.id.item6);
        panelItem7 = (PanelItemView) findViewById(R.id.item7);
        panelItem8 = (PanelItemView) findViewById(R.id.item8);
        panelItem9 = (PanelItemView) findViewById(R.id.item9);

        startLayout = (LinearLayout) findViewById(R.id.layout_start);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        // Maps ring positions 0 to 7 to the items in the order 4, 1, 2, 3, 6, 9, 8, 7.
        itemViews[0] = panelItem4;
        itemViews[1] = panelItem1;
        itemViews[2] = panelItem2;
        itemViews[3] = panelItem3;
        itemViews[4] = panelItem6;
        itemViews[5] = panelItem9;
        itemViews[6] = panelItem8;
        itemViews[7] = panelItem7;

        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While spinning, a tap only shows a toast. Otherwise the listener is told; the
                // tap does not start the spin itself.
                if (running) {
                    ToastUtils.show("正在抽奖中，请稍候...");
                } else {
                    if (startListener != null) {
                        startListener.onStart();
                    }
                }
            }
        });
    }

    /**
     * 重置标识
     */
    private void resetFlags() {
        // Clearing blinking and running makes each background loop exit after its current sleep.
        blinking = false;
        running = false;
        targetSet = false;
    }

    /**
     * 背景闪烁
     */
    private void startBlinking() {
        blinking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is re-read after every 250ms sleep. The swap is posted so the views are
                // changed only on the UI thread.
                while (blinking) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bgImageOne != null && bgImageTwo != null) {
                                // Exactly one background is visible at a time; each tick swaps
                                // which one.
                                if (bgImageOne.getVisibility() == VISIBLE) {
                                    bgImageOne.setVisibility(GONE);
                                    bgImageTwo.setVisibility(VISIBLE);
                                } else {
                                    bgImageOne.setVisibility(VISIBLE);
                                    bgImageTwo.setVisibility(GONE);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取图片切换的间隔
     */
    private long getInterruptTime() {
        tickCount++;
        if (targetSet) {
            // 目标设置之后，慢慢增大interval
            intervalMs += 2;
            // Slows by 2ms per tick up to a cap of 150, e.g. from 50ms it takes 50 ticks to reach
            // 150.
            if (intervalMs > 150) {
                intervalMs = 150;
            }
        } else {
            // 转满一圈后，interval逐次减小
            if (tickCount / itemViews.length > 0) {
                intervalMs -= 10;
            }
            // 最小值
            if (intervalMs < 50) {
                intervalMs = 50;
            }
        }
        return intervalMs;
    }

    /**
     * 设置目标和回调
     *
     * @param targetIndex    目标位置
     * @param resultListener 结果回调
     */
    public void setTarget(int targetIndex, ResultListener resultListener) {
        this.resultListener = resultListener;
        this.targetIndex = targetIndex;
        // Takes effect on the next tick, when getInterruptTime starts raising the interval.
        // startSpinning clears this flag, so a target set before start() is discarded.
        targetSet = true;
    }

    /**
     * 是否正在运行
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 开始抽奖
     */
    public void start() {
        if (!isRunning()) {
            startSpinning();
        }
    }

    /**
     * 开始转动
     */
    public void startSpinning() {
        // Resets speed, position and target state and clears focus on all eight cells before the
        // worker starts.
        running = true;
        targetSet = false;
        currentIndex = 0;
        intervalMs = 150;
        for (int i = 0; i < 8; i++) {
            itemViews[i].setFocus(false);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // The sleep length is computed on the worker thread, and each call also
                        // advances the speed ramp.
                        Thread.sleep(getInterruptTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because running may have been cleared after this
                            // runnable was queued, e.g. by a detach or by an earlier step that hit
                            // the target.
                            if (running) {
                                // 0~7区间进行循环
                                int index = currentIndex;
                                currentIndex++;
                                if (currentIndex >= itemViews.length) {
                                    currentIndex = 0;
                                }
                                itemViews[index].setFocus(false);
                                itemViews[currentIndex].setFocus(true);
                                // 只有设置了目标并且速度降到最慢，当前索引等于目标索引是才有效
                                if (targetSet && intervalMs == 150 && targetIndex == currentIndex) {
                                    if (resultListener != null) {
                                        resultListener.onResult(targetIndex);
                                    }
                                    // Stops further steps; the worker thread exits after its next
                                    // sleep. Background blinking keeps going.
                                    running = false;
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 显示到窗口了
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts a new blink thread; detach stops it through resetFlags.
        startBlinking();
    }

    /**
     * 脱离窗口了
     */
    @Override
    protected void onDetachedFromWindow() {
        resetFlags();
        super.onDetachedFromWindow();
    }

    /**
     * 设置抽奖按钮是否可点击
     */
    public void setDrawEnable(boolean enable) {
        startLayout.setEnabled(enable);
    }

    /**
     * 设置抽奖物品图片列表
     */
    public void setImgUrlList(List<String> urlList){
        this.imgUrlList = urlList;

        if (this.imgUrlList!=null){
            // At most eight URLs are applied; with fewer, the remaining cells keep their current
            // image.
            int size = Math.min(this.imgUrlList.size(), 8);
            for (int i=0;i<size;i++){
                itemViews[i].setImgUrl(this.imgUrlList.get(i));
            }
        }
    }

    /**
     * 设置抽奖开始回调
     */
    public void setStartCallback(StartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * 设置提示文字
     */
    public void setTips(String txt) {
        tipsText.setText(txt);
    }

    /**
     * 开始抽奖监听
     */
    public interface StartListener {

        /**
         * 开始抽奖
         */
        void onStart();
    }

    /**
     * 抽奖结果监听
     */
    public interface ResultListener {

        /**
         * 抽奖结果
         *
         * @param index 具体物品索引值
         */
        void onResult(int index);
    }

}
