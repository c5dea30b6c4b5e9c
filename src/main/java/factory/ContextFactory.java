/*
 * Builds a new ItemView on each call to h() from the values supplied by the two stored providers.
 */
package factory;

import widget.ItemView;
import config.Config;

import android.content.Context;

import com.google.android.gms.internal.ads.Ef;
import com.google.android.gms.internal.ads.FF;
import com.google.android.gms.internal.ads.KF;
import com.google.android.gms.internal.ads.xf;

public final class ContextFactory implements FF {
  public final KF contextProvider;
  public final KF configProvider;

  public ContextFactory(xf xf, Ef ef) {
    this.contextProvider = xf;
    this.configProvider = ef;
  }

  @Override
  public final Object h() {
    // The provider results are cast to Context and Config; a result of another type throws
    // ClassCastException.
    return new ItemView((Context) this.contextProvider.h(), (Config) this.configProvider.h());
  }
}
