/*
 * Shows a vertical list of selected fund cards with a title and a tag. initParamsAndView builds
 * the adapter, optionally adds a footer with clickable link text and opens an item's link on tap.
 * The host later calls notifyDataChange to hand over the cards, tag and title. That call relies on
 * initParamsAndView having created the adapter first.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;
import com.aldator.talicaiclient.model.bean.SelectedCard;
import com.aldator.talicaiclient.ui.fund.adapter.FundTabSelectdAdapter;
import com.aldator.view.HyperLinkedTextView;

import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

public class FundSelectedFragment extends SimpleFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    private static final String ARG_PARAM1 = "param1";
    public FundTabSelectdAdapter mAdapter;

    /**
     * hideFooter is read back in initParamsAndView, so the fragment must be built here or
     * getArguments would return null there.
     */
    public static FundSelectedFragment newInstance(boolean hideFooter) {
        FundSelectedFragment fragment = new FundSelectedFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, hideFooter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initParamsAndView() {
        boolean hideFooter = getArguments().getBoolean(ARG_PARAM1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; cards arrive only through notifyDataChange.
        mAdapter = new FundTabSelectdAdapter(null);
        // The footer is added only when hideFooter is false.
        if (!hideFooter) {
            View footerView = View.inflate(getContext(), R.layout.layout_yingmi_fund_select_footer, null);
            HyperLinkedTextView tvYingmiDesc = (HyperLinkedTextView) footerView.findViewById(R.id.tv_yingmi_desc_new);
            // The string resource is passed through linkifyHtml, parsed as HTML and inserted with
            // insertGif; setMap and the movement method make its links tappable and dispatch them
            // through LinkDispatcher.
            tvYingmiDesc.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(getResources().getString(R.string.prompt_desc_fund_channel))));
            tvYingmiDesc.setMap(new LinkDispatcher(mContext));
            tvYingmiDesc.setMovementMethod(ClickableLinkMovement.create(mContext));
            mAdapter.addFooterView(footerView);
        }
        recyclerView.setAdapter(mAdapter);
        // An item tap opens that card's own link; the cast assumes every adapter item is a
        // SelectedCard.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectedCard selectedCard = (SelectedCard) adapter.getItem(position);
                LinkRouter.openLink(mContext, selectedCard.getLink());
            }
        });
    }

    @Override
    public void initInject() {

    }


    public void notifyDataChange(FundTabBeanV1SelectedCombs selectedCombs) {
        // Uses the adapter's list-taking overload to replace the cards.
        mAdapter.notifyDataSetChanged(selectedCombs.getCards());
        // Title and tag are null-checked because the binding clears them on unbind, while the
        // adapter reference stays.
        if (tvTag != null) {
            tvTag.setText(selectedCombs.getTag());
        }
        if (tvTitle != null) {
            tvTitle.setText(selectedCombs.getTitle());
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_selected;
    }
}
