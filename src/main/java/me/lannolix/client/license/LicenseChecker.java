/*
 * License check contract with a teardown hook; EMPTY does nothing in either.
 */
package me.lannolix.client.license;

public interface LicenseChecker {
  LicenseChecker EMPTY = new LicenseChecker() {
    @Override
    public void doCheck() {

    }

    @Override
    public void onDestroy() {

    }
  };

  void doCheck();

  void onDestroy();
}
