/*
 * Maps the legal notice layout's toolbar and web view to fields and keeps no binding state at all.
 * The public constructor asks mapBindings for a three-slot array, the root at 0 and the two ids of
 * sViewsWithIds at 1 and 2, with no included layouts. Because no dirty flag exists, invalidateAll
 * and executeBindings do nothing and hasPendingBindings always answers false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

/**
 * The activity_legale_info binding that AppDataBinderMapper makes: the toolbar and the web view of
 * the legal notice, found by id (the layout binds no variable).
 */
public class ActivityLegaleInfoBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.legal_info_webview, 2);
  }

  public final Toolbar toolbar;
  public final WebView legalInfoWebview;

  public ActivityLegaleInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityLegaleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.legalInfoWebview = (WebView) bindings[2];
    // Registers this binding as the root's tag; no pass is requested since there is nothing to
    // bind.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
