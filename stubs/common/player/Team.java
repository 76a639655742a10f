// Stand-in for the game framework's Team.
package common.player;

public class Team {

    private final String name;

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
