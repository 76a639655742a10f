// Stand-in for the game framework's Hunter: fires along the way it faces, 3 shots in all.
package common.player;

import common.board.Cell;

import java.util.ArrayList;

public class Hunter extends Player {

    private int shots = 3;

    public Hunter(Team team, Cell cell) {
        super(team, cell);
    }

    public boolean canAttack() {
        return shots > 0;
    }

    public void useShot() {
        shots -= 1;
    }

    // the other team's players in the line of fire
    public ArrayList<Player> getAheadEnemies() {
        ArrayList<Player> enemies = new ArrayList<>();
        for (Cell c : getCell().getKillCells(getMovementDirection()))
            if (c.getPlayerInside() != null && c.getPlayerInside().getTeam() != getTeam())
                enemies.add(c.getPlayerInside());
        return enemies;
    }
}
