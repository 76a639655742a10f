// Stand-in for the game framework's Gold: units of gold lying on one cell.
package common.board;

public class Gold {

    private final Cell  cell;
    int                 units;

    public Gold(Cell cell, int units) {
        this.cell  = cell;
        this.units = units;
    }

    public Cell getCell() {
        return cell;
    }
}
