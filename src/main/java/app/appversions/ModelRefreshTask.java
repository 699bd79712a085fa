/*
 * Function0 callback that makes the contributors view model load a page and then returns Unit.
 * Code 0 calls loadPage(false), and any other code works out the flag from the current state.
 */
package app.appversions;

import kotlin.jvm.functions.Function0;
import app.text.StringUtils;
import kotlin.Unit;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;

public final class ModelRefreshTask implements Function0 {

    public final byte action;
    public final AppContributorsActivity activity;

    public ModelRefreshTask(AppContributorsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        boolean flag = false;
        String error = null;
        AppContributorsActivity activity = this.activity;
        switch (action) {
            case 0:
                // A null view model ends the call with an exception.
                AppContributorsViewModel viewModel = activity.contributorsViewModel;
                if (viewModel == null) {
                    StringUtils.fail("model");
                    throw null;
                }
                viewModel.loadPage(false);
                return unit;
            default:
                AppContributorsViewModel viewModel2 = activity.contributorsViewModel;
                if (viewModel2 == null) {
                    StringUtils.fail("model");
                    throw null;
                }
                AppContributorsState state = viewModel2.state.getValue();
                if (state != null) {
                    error = state.error;
                }
                // The flag is false only when the state holds an error and no load-more is
                // running. For example, error "offline" with loadingMore false gives
                // loadPage(false), while no state or no error gives true.
                if (error == null || viewModel2.loadingMore) {
                    flag = true;
                }
                viewModel2.loadPage(flag);
                return unit;
        }
    }
}
