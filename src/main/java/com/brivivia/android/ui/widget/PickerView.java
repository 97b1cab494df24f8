/*
 * A vertical wheel picker that draws a list of strings centred on one selected entry, with
 * neighbours shrinking and fading as they move away from the middle. Finger moves accumulate into
 * scrollOffset. Once the offset passes half an item spacing (3.5 × minTextSize), the selection
 * steps by one: without looping selectedIndex changes, and with looping the items list is rotated
 * instead. On release a Timer ticks every 10 ms into the Handler, which pulls the offset toward 0
 * and reports the selected string to the listener once it settles. Drawing waits for onMeasure and
 * reads items.get(selectedIndex), so the list must hold an entry by then.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivivia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View
{
    // 数据
    private List<String> items;
    /**
     * Index into items of the centred entry. In loop mode setSelected rotates the list so that
     * this index ends up at items.size() / 2.
     */
    private int selectedIndex;

    // 是否循环
    private boolean loop = true;

    // 控件高宽
    private int viewHeight;
    private int viewWidth;

    // 选中的字体大小
    private float maxTextSize = 50;
    // 普通字体大小
    private float minTextSize = 40;

    // 选中的字体颜色不透明度  
    private float maxAlpha = 255;
    // 普通字体颜色不透明度  
    private float minAlpha = 120;

    // 画笔
    private Paint selectedPaint;
    /**
     * Shared by every neighbour in drawItem; its size and alpha are rewritten before each item is
     * drawn, as selectedPaint's are each frame.
     */
    private Paint otherPaint;
    private Paint linePaint;

    // 文字高度
    private float textHeight;

    // 合成的一个滑动的偏移量
    private float scrollOffset = 0;

    /**
     * Set by onMeasure; onDraw draws nothing until then, so viewHeight and viewWidth are never
     * used while still 0.
     */
    private boolean measured = false;
    private boolean canScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // When scrolling is disabled, returning false stops every touch before it reaches
        // onTouchEvent, so the offset and selection cannot change.
        if (canScroll)
        {
            boolean result = super.dispatchTouchEvent(event);
            return result;
        }
        return false;
    }

    /**
     * 上一次触摸的Y值
     */
    private float lastTouchY;

    /**
     * One Timer serves every smooth scroll; each ScrollTask is cancelled before a new one is
     * scheduled or a finger goes down.
     */
    private Timer timer;
    private ScrollTask scrollTask;

    private OnSelectListener onSelectListener;

    private Context context;

    // Handler会将Timer的结果返回在控件上
    private Handler handler = new Handler()
    {
        // Runs once per Timer tick on the Handler's thread. Example: offset 37 becomes 27, then
        // 17, then 7; at 7 it is below 10, so it snaps to 0, the task is cancelled and the
        // listener is told.
        @Override
        public void handleMessage(Message msg)
        {
            // 如果偏移量少于10
            if (Math.abs(scrollOffset) < 10)
            {
                // 将偏移量赋值为0
                scrollOffset = 0;
                // 如果关联了一个滑动的任务
                if (scrollTask != null)
                {
                    // 将滑动任务删除
                    scrollTask.cancel();
                    // Clearing the task here means ticks already queued find it null, so the
                    // listener is notified once per settle.
                    scrollTask = null;
                    // 重要的一步，通知选中的对象
                    notifySelected();
                }
            } else
            {
                // scrollOffset / |scrollOffset| is +1 or -1, so each tick moves the offset 10 px
                // toward zero.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 10;
            }
            invalidate();
        }
    };

    public PickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    public interface OnSelectListener
    {
        void onItemSelected(String selectedStr);
    }

    /**
     * 设置选中的监听器
     */
    public void setOnSelectListener(OnSelectListener o)
    {
        onSelectListener = o;
    }

    // 是否循环
    public void setIsLoop(boolean loop)
    {
        this.loop = loop;
    }

    /**
     * 计算非线性系数，Y=1-(offset/scollHeight)^2，小于0时取0
     */
    private float computeScale(float scollHeight, float offset)
    {
        // Example: with viewHeight 400, scollHeight is 100; offset 0 gives 1, offset 50 gives 1 -
        // 0.25 = 0.75, and any offset beyond ±100 goes negative and is clamped to 0.
        float scale = (float) (1 - Math.pow(offset / scollHeight, 2));
        scale = scale < 0 ? 0 : scale;
        return scale;
    }

    /**
     * 通知选中的对象
     */
    private void notifySelected()
    {
        if (onSelectListener != null)
        {
            // In loop mode the list has been rotated, so selectedIndex still points at the string
            // shown in the middle.
            onSelectListener.onItemSelected(items.get(selectedIndex));
        }
    }

    /**
     * 画选中的字及其上下的字
     *
     * @param canvas 画布
     */
    private void drawItems(Canvas canvas)
    {
        // Example: scale 0.75 with sizes 40 and 50 gives 40 + 10 × 0.75 = 47.5, and alpha 120 +
        // 135 × 0.75 = 221.25, cast to 221.
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        // 选中字体要有弹性的增大效果，scale在0~1一段缓慢增大，那么字体大小应从小到大，即应该字体从minSize增加maxSize-minSize
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        selectedPaint.setTextSize(textSize);
        // 选中的字透明不缓慢增加，那么不透明度应该从小到大，即从minAlpha增加到maxAlpha-minAlpha
        int alpha = (int) (minAlpha + (maxAlpha - minAlpha) * scale);
        selectedPaint.setAlpha(alpha);

        // 画出选中的字
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their midpoint centres
        // the glyphs vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // 选中字的上方线
        float upLineY = (viewHeight / 2) - (textHeight / 2.0f) - 45f;
        canvas.drawLine(0, upLineY, viewWidth, upLineY, linePaint);
        canvas.drawText(items.get(selectedIndex), x, baseline, selectedPaint);

        // 选中字的下方线
        float downLineY = (viewHeight / 2) + (textHeight / 2.0f) + 45f;
        canvas.drawLine(0, downLineY, viewWidth, downLineY, linePaint);
        // 画出选中字上方的字
        int i = 1;
        // Every entry above and below is drawn. Entries more than a quarter of the height from the
        // centre get scale 0, so they use minTextSize and minAlpha.
        while (selectedIndex - i >= 0)
        {
            drawItem(canvas, i, -1);
            ++i;
        }
        // 画出选中字下方的字
        i = 1;
        while (selectedIndex + i < items.size())
        {
            drawItem(canvas, i, 1);
            ++i;
        }
    }

    /**
     * 画选中数据上下的字
     *
     * @param canvas 画布
     * @param rawOffset 与选中项相隔的项数
     * @param realOffsetSigh 方向，-1为上方，1为下方
     */
    private void drawItem(Canvas canvas, int rawOffset, int realOffsetSigh)
    {
        // 与选中项的距离，不带方向
        float offset = minTextSize * 3.5f * rawOffset;
        // 加上按方向换算的滑动偏移量
        offset += scrollOffset * realOffsetSigh;
        float scale = computeScale(viewHeight / 4.0f, offset);

        // 字体大小变化
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        otherPaint.setTextSize(textSize);

        // 透明度变化
        int alpha = (int) (minAlpha + (maxAlpha - minAlpha) * scale);
        otherPaint.setAlpha(alpha);

        // Multiplying by the sign again turns the unsigned distance back into a position above or
        // below the centre.
        float y = (float) (viewHeight / 2.0 + offset * realOffsetSigh);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + realOffsetSigh * rawOffset), (float) (viewWidth / 2.0), baseline, otherPaint);
    }

    /**
     * 处理滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的Y值
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动偏移量累加本次移动的Y-上一次的Y
                scrollOffset += (event.getY() - lastTouchY);
                // 向下滑超过一项
                if (scrollOffset > (minTextSize * 3.5f) / 2)
                {
                    // At the first item without looping, the offset keeps growing but no step
                    // happens; the release animation brings it back to 0.
                    if (!loop && selectedIndex == 0)
                    {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    // With looping the index stays put, and shiftItemsDown rotates the list so the
                    // previous entry moves into the selected slot.
                    if (!loop)
                    {
                        selectedIndex--;
                    }
                    //滑动项下移
                    shiftItemsDown();
                    // Removing one spacing keeps the text in place on screen: offset 75 with
                    // spacing 140 becomes -65, now measured from the new selection.
                    scrollOffset -= minTextSize * 3.5f;
                } else if (scrollOffset < (-3.5f * minTextSize / 2))
                {
                    // 向上滑超过一项
                    if (selectedIndex == items.size() - 1)
                    {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!loop) { selectedIndex++; }
                    //滑动项上移
                    shiftItemsUp();
                    scrollOffset += minTextSize * 3.5f;
                }
                // 记录最后一次触摸点的Y值
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 开始平滑滑动。
                startSmoothScroll();
                break;
        }
        // Returning true for every action keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * 滑动项上移
     */
    private void shiftItemsUp()
    {
        // Moves the first entry to the end, so every entry's index drops by one and the entry
        // after the selection slides into the selected slot. The list given to setData is
        // reordered in place.
        if (loop)
        {
            // 数据.get(0) 把第0个数据拿出来 保存为 s , 然后把第0个位置移除，紧接着在把s保存到集合的最后面
            String s = items.get(0);
            items.remove(0);
            items.add(s);
        }
    }

    /**
     * 滑动项下移
     */
    private void shiftItemsDown()
    {
        if (loop)
        {
            // 数据.get(数据集合的最后） 把最后一个数据拿出来 保存为 s , 然后把最后面位置的数据移除，紧接着在把s放在原始集合的第零个位置
            String s = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, s);
        }
    }

    /**
     * Cancelling here stops any settle that is still running. The finger then continues from the
     * current offset, and the interrupted settle never notifies the listener.
     */
    private void handleActionDown(MotionEvent event)
    {
        // 如果滑动的任务不为空，则停止滑动
        if (scrollTask != null)
        {
            scrollTask.cancel();
            scrollTask = null;
        }
        // 记录按下Y值
        lastTouchY = event.getY();
    }

    /**
     * 初始化画笔
     */
    private void initPaints()
    {
        // TimerTask.run executes on the Timer's own thread, which is why ScrollTask only posts to
        // the Handler.
        timer = new Timer();
        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(getResources().getColor(R.color.common_w2));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(getResources().getColor(R.color.common_w2));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#cccccc"));
        // textHeight is measured once at maxTextSize and is used only to place the divider lines.
        selectedPaint.setTextSize(maxTextSize);

        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;
    }

    /**
     * 平滑滑动实现
     */
    private void startSmoothScroll()
    {
        // An offset already at zero needs no animation, so the listener is not called on this
        // path.
        if (Math.abs(scrollOffset - 0) < 0.0001)
        {
            scrollOffset = 0;
        } else
        {
            if (scrollTask != null)
            {
                scrollTask.cancel();
                scrollTask = null;
            }

            scrollTask = new ScrollTask(handler);
            // 开始滑动
            timer.schedule(scrollTask, 0, 10);
        }
    }

    class ScrollTask extends TimerTask
    {
        Handler handler;

        public ScrollTask(Handler handler)
        {
            this.handler = handler;
        }

        @Override
        public void run()
        {
            // Sends an empty message; all offset changes happen in handleMessage.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 测量完成后才绘制
        if (measured)
        {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 按照View的高度计算字体大小
        if (maxTextSize == 0 || minTextSize == 0)
        {
            maxTextSize = viewHeight / 7f;
            minTextSize = maxTextSize / 2.2f;
        }

        measured = true;

        invalidate();
    }

    /**
     * 获取当前选中的字符串
     *
     * @return 选中的字符串，无效时为空字符串
     */
    public String getCurrentSelected()
    {
        // Returns an empty string rather than throwing when the index is outside the list.
        if (items == null || selectedIndex < 0 || selectedIndex >= items.size())
        {
            return "";
        }
        return items.get(selectedIndex);
    }

    /**
     * 选中对应的字符串
     *
     * @param str 需要选中的字符串
     */
    public void setSelected(String str)
    {
        // Selects the first entry equal to str; if nothing matches, nothing changes.
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).equals(str))
            {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 选中对应的位置
     *
     * @param position 位置下标
     */
    public void setSelected(int position)
    {
        // In loop mode the list is rotated until the chosen entry sits at items.size() / 2.
        // Example: 10 items and position 8 give space = 5 - 8 = -3, so three shiftItemsUp calls
        // move that entry, and the index, from 8 to 5. No listener call is made.
        selectedIndex = position;
        if (loop)
        {
            int space = 0;// 间隔距离
            space = (items.size() / 2) - selectedIndex;

            if (space < 0)
            {
                for (int i = 0; i < -space; i++)
                {
                    shiftItemsUp();
                    selectedIndex--;
                }
            } else if (space > 0)
            {
                for (int i = 0; i < space; i++)
                {
                    shiftItemsDown();
                    selectedIndex++;
                }
            }
        }

        invalidate();
    }

    /**
     * 设置数据，更新选中位置--取数据四分之一处
     *
     * @param list 数据
     */
    public void setData(List<String> list)
    {
        items = list;
        // Keeps the caller's list itself and selects a quarter of the way in, e.g. 12 items gives
        // index 3. The list is not rotated and no listener call is made.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setCanScroll(boolean c)
    {
        this.canScroll = c;
    }
}
