// Stand-in for the game framework's GoldMiner.
package common.player;

import common.board.Cell;

public class GoldMiner extends Player {

    public GoldMiner(Team team, Cell cell) {
        super(team, cell);
    }
}
