package me.calrarel.fixpersian.events;

import me.calrarel.fixpersian.core.TextProcessor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat listener; rewrites a message that holds Arabic or Persian letters so that clients show it
 * shaped and in visual order. Other messages are left as they are.
 */
public class ChatEvent implements Listener {

    TextProcessor textProcessor = new TextProcessor();

    @EventHandler
    public void OnChat(AsyncPlayerChatEvent event) {
        String message = event.getMessage();
        // ContainsArabic counts base letters only, so a message that is already in presentation
        // forms is not encoded twice.
        if (textProcessor.ContainsArabic(message)) {
            event.setMessage(textProcessor.EncodeText(message));
        }
    }
}
