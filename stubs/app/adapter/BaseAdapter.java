// Stand-in for the stripped library base class of app.view's empty subclasses; R8 left it no members.
package app.adapter;

public class BaseAdapter {
}
