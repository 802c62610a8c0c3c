/*
 * A ScopedViewModel subclass that adds no fields or methods.
 */
package app.news;

import app.base.ScopedViewModel;

public final class NewsDataSourceImpl extends ScopedViewModel {}
