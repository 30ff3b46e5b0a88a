/*
 * Gives PortfolioRankingFragment its HTTP helper by creating an HttpHelperImpl and writing it to
 * the fragment's mHelper field through the static setter.
 */
package app.injection.fragment;

import com.aldator.talicaiclient.ui.main.fragment.PortfolioRankingFragment;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

/**
 *  投资组合榜
 */

public final class PortfolioRankingFragment_MembersInjector implements MembersInjector<PortfolioRankingFragment> {
    public PortfolioRankingFragment_MembersInjector() {
    }

    @Override
    public void injectMembers(PortfolioRankingFragment instance) {
        // A new helper is built per call, so a second injection replaces the previous one.
        injectMHelper(instance,new HttpHelperImpl());
    }

    public static void injectMHelper(PortfolioRankingFragment instance, HttpHelperImpl mHelper) {
        instance.mHelper = mHelper;
    }
}
