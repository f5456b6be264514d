/*
 * A final subclass of BaseAdapter that adds no members, so all of its behaviour comes from
 * BaseAdapter.
 */
package app.view;

import app.adapter.BaseAdapter;

public final class ViewHolder extends BaseAdapter {
}
