/*
 * Contract exposing a single int market id, read by MarketRepository.
 */
package au.com.pelvitec.service.market;

public interface Market {
  int getMarketId();
}
