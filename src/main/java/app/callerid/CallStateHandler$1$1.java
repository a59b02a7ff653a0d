/*
 * Runnable that passes the enclosing callback's stored duration and reason to
 * CallStateHandler.access$5300 when run.
 */
package app.callerid;

final class CallStateHandler$1$1
  implements Runnable
{
  final CallStateHandler$1 parent;

  CallStateHandler$1$1(CallStateHandler$1 parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    CallStateHandler.access$5300(this.parent.handler, this.parent.duration, this.parent.reason);
  }
}
