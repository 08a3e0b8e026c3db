package app.register.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A dialog whose content is a data-binding layout. The binding is inflated in the constructor
 * from getLayoutId(), so subclasses can use it in their own initialisers; they set it as content
 * themselves. A null layout id leaves the binding null.
 */
public abstract class BaseBindingDialog<T extends ViewDataBinding> extends Dialog {

    @Nullable
    protected T binding;

    public BaseBindingDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Integer layoutId = getLayoutId();
        if (layoutId != null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        }
    }

    @Nullable
    public T getBinding() {
        return binding;
    }

    @Nullable
    public abstract Integer getLayoutId();
}
