// Stand-in for the game framework's Player: where it stands and where it faces; a dead player has no cell.
package common.player;

import common.board.Cell;
import common.board.Direction;

public abstract class Player {

    private final Team  team;
    private Cell        cell;
    private Direction   movementDirection = Direction.RIGHT;

    public Player(Team team, Cell cell) {
        this.team = team;
        setCell(cell);
    }

    public Cell getCell() {
        return cell;
    }

    // null when killed
    public void setCell(Cell cell) {
        if (this.cell != null)
            this.cell.setPlayerInside(null);
        this.cell = cell;
        if (cell != null)
            cell.setPlayerInside(this);
    }

    public Direction getMovementDirection() {
        return movementDirection;
    }

    public void setMovementDirection(Direction dir) {
        movementDirection = dir;
    }

    public Cell getAheadCell() {
        return cell.getAdjacentCell(movementDirection);
    }

    public Team getTeam() {
        return team;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + cell;
    }
}
