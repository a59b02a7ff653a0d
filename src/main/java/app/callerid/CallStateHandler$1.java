/*
 * ActionCallback that captures a handler, a duration and a reason; execute() posts a
 * CallStateHandler$1$1 to the main looper of the handler's context, and that runnable reads these
 * fields back.
 */
package app.callerid;

import android.os.Handler;

final class CallStateHandler$1
  implements ActionCallback
{
  final CallStateHandler handler;
  final long duration;
  final int reason;

  CallStateHandler$1(CallStateHandler handler, long duration, int reason)
  {
    this.handler = handler;
    this.duration = duration;
    this.reason = reason;
  }

  @Override
  public void execute()
  {
    new Handler(this.handler.context.getMainLooper()).post(new CallStateHandler$1$1(this));
  }
}
