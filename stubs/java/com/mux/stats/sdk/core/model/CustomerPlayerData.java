/* Stand-in for the Mux Data SDK (analytics, not served by any registry): player fields reported to Mux. */
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {
    private String mPropertyKey;
    private String mPlayerName;
    private Long mPlayerInitTime;

    public void setPropertyKey(String propertyKey) {
        mPropertyKey = propertyKey;
    }

    public void setPlayerName(String playerName) {
        mPlayerName = playerName;
    }

    public void setPlayerInitTime(Long playerInitTime) {
        mPlayerInitTime = playerInitTime;
    }

    @Override
    public String toString() {
        return "CustomerPlayerData{propertyKey=" + mPropertyKey + ", playerName=" + mPlayerName + ", playerInitTime=" + mPlayerInitTime + "}";
    }
}
