package com.torvenix.bamenshenqi.app.listener

import android.view.View

/**
 * Clicks of the treasure detail page (rules, buy, countdown, game row) reach the page through this.
 */
interface TreasureRulesDialogListener : View.OnClickListener
