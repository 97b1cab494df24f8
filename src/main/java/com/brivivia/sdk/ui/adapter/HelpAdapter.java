/*
 * Shows FAQ entries as collapsible rows. The question is always visible, and tapping the row
 * header shows or hides the answer and flips the arrow icon. Each bind resets the row to
 * collapsed, so an expanded state is lost once the row is rebound or reused. The header carries
 * its holder as a tag, so one shared toggle listener can reach that row's views.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.NoticeInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 功能：帮助 Adapter
 */
public class HelpAdapter extends BaseAdapter
{
    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createFaqHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindFaq((FaqViewHolder) viewHolder, position);
    }

    /**
     * The answer content is parsed with Html.fromHtml, so markup in it is rendered rather than
     * shown as raw text.
     */
    public void bindFaq(FaqViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        NoticeInfo item = (NoticeInfo) getItem(position);
        holder.questionView.setText(item.getTitle());
        holder.answerView.setText(Html.fromHtml(item.getContent()));

        // Tagging the header with its holder lets toggleListener reach this row's answer and arrow
        // without searching the view tree.
        holder.root.setTag(holder);
        holder.root.setOnClickListener(toggleListener);
        // Collapses the row on every bind because holders are reused; without this, a reused row
        // would show the previous entry's open state.
        holder.answerView.setVisibility(View.GONE);
        holder.arrowView.setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_down);
    }

    /**
     * Decides from the answer's current visibility: VISIBLE becomes GONE with the down arrow, and
     * any other value (GONE or INVISIBLE) becomes VISIBLE with the up arrow.
     */
    View.OnClickListener toggleListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            FaqViewHolder viewHolder = (FaqViewHolder) v.getTag();
            if (viewHolder.answerView.getVisibility() == View.VISIBLE)
            {
                viewHolder.answerView.setVisibility(View.GONE);
                viewHolder.arrowView
                        .setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_down);
            }
            else
            {
                viewHolder.answerView.setVisibility(View.VISIBLE);
                viewHolder.arrowView
                        .setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_up);
            }
        }
    };

    /**
     * Inflates the FAQ row with the application context and attachToRoot false, leaving it to
     * RecyclerView to attach the view.
     */
    public FaqViewHolder createFaqHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(SdkState.getAppContext()).inflate(
                ResourceIds.LayoutIds.ppx_item_rebate_faq, parent, false);
        FaqViewHolder viewHolder = new FaqViewHolder(v);
        return viewHolder;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder
    {

        private LinearLayout root;
        private TextView questionView;
        private ImageView arrowView;
        private TextView answerView;

        FaqViewHolder(View itemView)
        {
            super(itemView);
            root = itemView.findViewById(ResourceIds.IdIds.ppx_layout_question);
            questionView = itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_question);
            arrowView = itemView.findViewById(ResourceIds.IdIds.ppx_iv_arrow);
            answerView = itemView.findViewById(ResourceIds.IdIds.ppx_tv_answer);
        }
    }
}
