/*
 * An abstract base that gives its subclasses the application instance and the transaction
 * repository singleton, both set once at construction.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel

abstract class AtBaseViewModel : BaseViewModel() {

    val appContext : Application = BaseApplication.getInstance()
    val repo = AccountTransactionRepo.getInstance()

}
