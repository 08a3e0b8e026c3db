package backend

import backend.areas.AccountArea
import backend.areas.AppCenterArea
import backend.areas.AppDetailArea
import backend.areas.ConfigArea
import backend.areas.DownloadArea
import backend.areas.GiftArea
import backend.areas.MainArea
import backend.areas.MyGamesArea
import backend.areas.NewerArea
import backend.areas.ProfileArea
import backend.areas.RebateArea
import backend.areas.RebateOldArea
import backend.areas.RewardArea
import backend.areas.ShareArea
import backend.areas.TradingArea
import backend.areas.UploadArea
import backend.areas.UserArea
import backend.areas.WalletArea
import backend.areas.WelfareArea
import backend.areas.ZeroArea
import backend.areas.TimeTaskArea
import backend.areas.UnclaimedArea
import backend.areas.MsgDetailArea
import backend.areas.CommentArea

/** Every area of the backend stand-in, registered in this one place: add a new area here. */
val AREAS: List<Area> = listOf(
    ConfigArea,
    UserArea,
    AccountArea,
    AppCenterArea,
    WalletArea,
    AppDetailArea,
    DownloadArea,
    TradingArea,
    MainArea,
    WelfareArea,
    ProfileArea,
    MyGamesArea,
    RebateArea,
    NewerArea,
    ShareArea,
    GiftArea,
    ZeroArea,
    UploadArea,
    RewardArea,
    RebateOldArea,
    TimeTaskArea,
    UnclaimedArea,
    MsgDetailArea,
    CommentArea,
)
