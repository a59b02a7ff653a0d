/*
 * Runnable that applies a Search to the handler's WIC controller. A search without a result shows
 * the localized searching text with the current phone status, and one with a result becomes the
 * reply; either way the WIC is made visible and its timer started. A null search instead destroys
 * the WIC.
 */
package app.callerid;

import com.calldorado.data.Search;

final class CallStateHandler$3
  implements Runnable
{
  final CallStateHandler handler;
  final Search search;

  CallStateHandler$3(CallStateHandler handler, Search search)
  {
    this.handler = handler;
    this.search = search;
  }

  @Override
  public void run()
  {
    if (this.search != null)
    {
      Logger.info(CallStateHandler.TAG, "setSearchOnWic search = " + this.search.toString());
      // The reply is only set when a result exists; otherwise the status text stands in until
      // something else updates the WIC.
      if (Search.getResult(this.search) == null) {
        this.handler.wicController.setStatus(LocalizedStrings2.getInstance(this.handler.context).searching, this.handler.phoneStateData.getStatus());
      } else {
        this.handler.wicController.setWICReply(this.search);
      }
      this.handler.wicController.setWICVisible();
      this.handler.wicController.startWICTimer();
      return;
    }
    Logger.warning(CallStateHandler.TAG, "Search was null in WIC ");
    this.handler.wicController.destroy(true, "comm error | in phonestate");
  }
}
