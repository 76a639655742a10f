// Stand-in for the game framework's CellType: what a cell holds, as the team sees it.
package common.board;

public enum CellType {
    EMPTY, ROCK, UNKNOWN
}
