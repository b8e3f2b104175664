// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;

/** A player who holds the permission nodes given to it and sees the effects played to it. */
public class Player {
    private final List<String> permissions;
    private final List<Effect> playedEffects = new ArrayList<>();

    public Player(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public <T> void playEffect(Location location, Effect effect, T data) {
        playedEffects.add(effect);
    }

    public List<Effect> getPlayedEffects() {
        return playedEffects;
    }
}
