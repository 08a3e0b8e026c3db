package app.common.base.search.viewmodel

import androidx.lifecycle.ViewModel

/** The search head's bound view model (include_search_head's viewModel variable); its screens read the head's views directly. */
open class SearchViewModel : ViewModel()
