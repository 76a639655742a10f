// Stand-in for the game framework's Spy.
package common.player;

import common.board.Cell;

public class Spy extends Player {

    public Spy(Team team, Cell cell) {
        super(team, cell);
    }
}
