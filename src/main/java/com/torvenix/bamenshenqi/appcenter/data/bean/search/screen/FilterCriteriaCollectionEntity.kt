package com.torvenix.bamenshenqi.appcenter.data.bean.search.screen

import com.torvenix.bamenshenqi.basecommons.bean.GameCharacteristicEntity
import java.io.Serializable

/** 筛选条件: the features, size ranges and tags of one top category */
class FilterCriteriaCollectionEntity : Serializable {
    var featureProperties: List<GameCharacteristicEntity>? = null
    var filterSizes: List<GameSizeEntity>? = null
    var gameTags: List<GameClassifyEntity>? = null
}
