/*
 * Dagger module whose provide method builds a new WithdrawalHistoryInteractor from the given
 * MoneyApi and AppConfig.
 */
package withdrawalhistory

import app.common.AppConfig
import dagger.Module
import dagger.Provides
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

@Module
class WithdrawalHistoryModule {

    @Provides
    fun provideWithdrawalHistoryInteractor(
        moneyApi: MoneyApi,
        config: AppConfig
    ): WithdrawalHistoryInteractor {
        return WithdrawalHistoryInteractor(moneyApi, config)
    }

}
