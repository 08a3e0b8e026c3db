package app.core.base.ui.listener;

import android.view.View;

/**
 * The click handler that a screen binds into its layout (the clickListener/clickProxy variables).
 */
public interface OnViewClickListener extends View.OnClickListener {
    @Override
    void onClick(View v);
}
