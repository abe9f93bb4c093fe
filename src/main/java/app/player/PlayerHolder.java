/*
 * Static state shared with PlayerStatsListener: the last reported progress, the player service
 * read from the application when this class loads, and the current category, which starts as
 * Volleyball.
 */
package app.player;

import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.services.PlayerService;

public class PlayerHolder {
    public static Long lastProgress = Long.valueOf(0);
    public static PlayerService playerService = AppApplication.instance.getPlayerService();
    public static String category ="Volleyball";
}
