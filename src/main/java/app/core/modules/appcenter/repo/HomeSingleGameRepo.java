/*
 * Repository that fetches the single-game home layout data as a Flow. fetchSingleGame passes the
 * key singleGame and the caller's params to HomeLayoutApiModule. The layout Retrofit singleton and
 * the ApiService it builds are set up as fields when the repo is constructed.
 */
package app.core.modules.appcenter.repo;

import com.torvenix.bamenshenqi.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule;
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo;
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit;

import app.appcenter.api.ApiService;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单机游戏仓库
 */
public final class HomeSingleGameRepo extends BaseHttpFlowRepo {

    @NotNull public final BmLayoutDomainRetrofit layoutRetrofit = BmLayoutDomainRetrofit.Companion.getInstance();
    @NotNull public final ApiService apiService = layoutRetrofit.getApiService(ApiService.class);

    @Nullable
    public final Object fetchSingleGame(@NotNull Map<String, String> params, @NotNull Continuation<? super Flow<DataHomeContentBean>> $continuation) {
        return HomeLayoutApiModule.Companion.fetchLayoutData("singleGame", params, $continuation);
    }
}
