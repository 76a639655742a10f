// Stand-in for the game framework's Cell: one square of the board, hidden until the team has seen it.
package common.board;

import common.player.Player;

import java.util.ArrayList;

public class Cell {

    private final Board     board;
    private final int       row;
    private final int       column;
    final CellType          type;
    boolean                 known;
    Gold                    gold;
    private Player          player;

    Cell(Board board, int row, int column, CellType type) {
        this.board  = board;
        this.row    = row;
        this.column = column;
        this.type   = type;
    }

    public int getRowNumber() {
        return row;
    }

    public int getColumnNumber() {
        return column;
    }

    public CellType getType() {
        return known ? type : CellType.UNKNOWN;
    }

    // null off the board and for NONE
    public Cell getAdjacentCell(Direction dir) {
        return dir == Direction.NONE ? null : board.cellAt(row + dir.dRow, column + dir.dCol);
    }

    // NONE for a cell that is not adjacent
    public Direction getDirectionTo(Cell cell) {
        for (Direction dir : Direction.values())
            if (dir != Direction.NONE && getAdjacentCell(dir) == cell)
                return dir;
        return Direction.NONE;
    }

    // gold does not block
    public boolean isEmpty() {
        return known && type != CellType.ROCK && player == null;
    }

    public Player getPlayerInside() {
        return known ? player : null;
    }

    public void setPlayerInside(Player player) {
        this.player = player;
    }

    // the cells straight on in dir, up to the first rock or the edge
    public ArrayList<Cell> getKillCells(Direction dir) {
        ArrayList<Cell> cells = new ArrayList<>();
        for (Cell c = getAdjacentCell(dir); c != null && c.type != CellType.ROCK; c = c.getAdjacentCell(dir))
            cells.add(c);
        return cells;
    }

    @Override
    public String toString() {
        return "(" + row + "," + column + ")";
    }
}
