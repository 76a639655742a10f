// Stand-in for the game framework's Direction: the four directions, then NONE.
package common.board;

public enum Direction {
    UP(-1, 0), RIGHT(0, 1), DOWN(1, 0), LEFT(0, -1), NONE(0, 0);

    final int   dRow;
    final int   dCol;

    Direction(int dRow, int dCol) {
        this.dRow = dRow;
        this.dCol = dCol;
    }

    public Direction getReverseDirection() {
        return this == NONE ? NONE : values()[(ordinal() + 2) % 4];
    }
}
