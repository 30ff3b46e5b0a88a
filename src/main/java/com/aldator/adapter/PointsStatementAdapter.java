/*
 * Shows a points history in a RecyclerView. Each row has a description and a signed point amount
 * colored by sign. A date header appears only where the day differs from the row above. The list
 * is held by the base class, and rows are read through getItem.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.domain.network.StatementInfo;

import app.util2.ClipboardHelper;

import java.util.List;

public class PointsStatementAdapter extends BaseExAdapter<PointsStatementAdapter.PointsStatementHolder,StatementInfo> {

    private LayoutInflater inflater;


    public PointsStatementAdapter(Context context,List<StatementInfo> statementInfoList){
        super(statementInfoList);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public PointsStatementHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Passing the parent with false applies its layout params without attaching the view,
        // since RecyclerView attaches it itself.
        return new PointsStatementHolder(inflater.inflate(R.layout.item_points_statement,parent,false));
    }

    @Override
    public void onBindViewHolder_(PointsStatementHolder holder, int position) {
        long currentFlowTime = getItem(position).getFlowCreateTime();
        // Each row is compared only with the previous one, so headers group correctly when
        // same-day rows are adjacent. Example: rows on days A, A, B show the header on the first
        // and third.
        if (position==0){
            holder.tv_time.setText(ClipboardHelper.formatTimeAgo(currentFlowTime));
            holder.tv_time.setVisibility(View.VISIBLE);
        }else {
            long previousFlowTime = getItem(position-1).getFlowCreateTime();
            if (ClipboardHelper.isSameDay(previousFlowTime,currentFlowTime)){
                holder.tv_time.setVisibility(View.GONE);
            }else {
                holder.tv_time.setText(ClipboardHelper.formatTimeAgo(currentFlowTime));
                holder.tv_time.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_flowDesc.setText(getItem(position).getFlowDesc());
        int flowPoint = getItem(position).getFlowPoint();
        // Zero counts as a gain: 0 shows +0 in the first color, while -5 shows -5 in the second,
        // since String.valueOf keeps the minus sign.
        if (flowPoint>=0){
            holder.tv_flowPoint.setText("+"+flowPoint);
            holder.tv_flowPoint.setTextColor(Color.parseColor("#DE5881"));
        }else {
            holder.tv_flowPoint.setText(String.valueOf(flowPoint));
            holder.tv_flowPoint.setTextColor(Color.parseColor("#4A90E2"));
        }

    }


    public class PointsStatementHolder extends RecyclerView.ViewHolder{

        public TextView tv_time;
        public TextView tv_flowDesc;
        public TextView tv_flowPoint;


        public PointsStatementHolder(View itemView) {
            super(itemView);
            initHolder(itemView);
        }

        private void initHolder(View view) {

            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_flowDesc = (TextView) view.findViewById(R.id.tv_flowDesc);
            tv_flowPoint = (TextView) view.findViewById(R.id.tv_flowPoint);

        }
    }
}
