// Stand-in for the Bukkit API's chat event: the message a player sent, before it is broadcast.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent {

    private String message;

    /**
     * Takes only the message; Bukkit's constructor also needs the async flag, the player and the
     * recipients.
     */
    public AsyncPlayerChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
