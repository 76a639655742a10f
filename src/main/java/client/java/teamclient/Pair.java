/*
 * Pairs a board cell with a direction, one step of a planned route; equality and hashing use only
 * the cell, so pairs on one cell with different directions are equal.
 */
package client.java.teamclient;

import common.board.Cell;
import common.board.Direction;

public class Pair {

    public Cell      cell;
    public Direction dir;

    public Pair(Cell cell, Direction dir) {
        this.cell = cell;
        this.dir  = dir;
    }

    @Override
    public boolean equals(Object obj) {
        Pair p = (Pair) obj;

        return cell.equals(p.cell);
    }

    @Override
    public int hashCode() {
        return cell.hashCode();
    }

    @Override
    public String toString() {
        return cell.toString() + dir.toString();
    }
}
