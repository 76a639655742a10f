/*
 * Drives one team each game cycle: step() refreshes the board, matches unclaimed gold to the
 * nearest free miner, then moves miners not standing on gold, hunters that don't fire, and spies
 * along a planned route, or plans one toward the nearest unknown cell, or moves them at random.
 * Routes come from two Dijkstra searches over the grid in which a straight step costs 1 and a step
 * needing a turn costs 2, so a cost approximates cycles. A route is a list of Pair entries, one
 * per cycle, where a turn shows up as two entries on the same cell: rotate, then move. Routes are
 * added to or dropped from assignedPath, assignedPathIndex and failedCyclesToFollowPath together,
 * and followPath advances through them.
 */
package client.java.teamclient;

import client.java.communication.ClientGame;

import common.board.Board;
import common.board.Cell;
import common.board.CellType;
import common.board.Direction;
import common.board.Gold;
import common.player.GoldMiner;
import common.player.Hunter;
import common.player.Player;
import common.player.Spy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("unused")
public class TeamClientAi extends ClientGame {

    // Class members:
    private Board                               board;
    /**
     * For gold routes the last entry's cell, stepped once in its direction, is the gold cell; the
     * pruning in step() and minersToPlayers rely on that.
     */
    private HashMap<Player, ArrayList<Pair>>    assignedPath;
    /**
     * Position of the entry to execute next; followPath advances it before knowing whether the
     * action worked.
     */
    private HashMap<Player, Integer>            assignedPathIndex;
    /**
     * Retries of stalled entries on the current route; it is not reset when a later entry
     * succeeds.
     */
    private HashMap<Player, Integer>            failedCyclesToFollowPath;
    /**
     * followPath drops a route once the retry count exceeds this: counts go 0, 1, 2, and at 2 the
     * route is dropped, so two retries are allowed.
     */
    private final int                           MAX_FAIL_CYCLES = 1;
    /**
     * Golds some miner's route currently ends at; a gold in this set isn't offered to assignPath
     * again.
     */
    private Set<Gold>                           assignedGolds;

    /**
     * The team size only sizes the maps initially; HashMap grows as needed.
     */
    public TeamClientAi() {
        assignedPath                = new HashMap<>(getMyPlayers().size());
        assignedPathIndex           = new HashMap<>(getMyPlayers().size());
        failedCyclesToFollowPath    = new HashMap<>(getMyPlayers().size());
        assignedGolds               = new HashSet<>();
    }

    // Team display name:
    @Override
    public String getTeamName() {
        return "TRIO";
    }

    // Procedure that is called every step in the game:
    @Override
    public void step() {

        // Every helper below reads board, so it has to be refreshed before any search or move this
        // cycle.
        board = getBoard();

        ArrayList<GoldMiner>    miners = getMyGoldMiners();

        ArrayList<Hunter>       hunters = getMyHunters();

        ArrayList<Spy>          spies = getMySpies();

        // SOME DEBUGGING TASKS:

        ln("----------" + getCycleNumber() + "--------------------------");

        board = getBoard();

        ln("The board:");

        ln(board);

        ln("Dangerous cells:");

        // Debug output only: lists each cell the board reports as dangerous.
        for (Cell[] row : board.getCells())
            for (Cell c : row)
                if (board.isDangerous(c))
                    ln(c);




        // ASSIGN PATHS TO MINERS IN THIS LOOP
        Set<Gold>   tmpAssignedGolds = new HashSet<>(assignedGolds);
        // Iterates a copy so golds can be removed from assignedGolds inside the loop without a
        // ConcurrentModificationException.
        for (Gold g : tmpAssignedGolds) {
            boolean goldAssigned = false;

            // delete gold in the list if no path leads to it
            for (ArrayList<Pair> path : assignedPath.values()) {
                // An empty route has no final entry to check.
                if (path.size() == 0)
                    continue;

                Pair        pair = path.get(path.size() - 1);
                Cell        cell = pair.cell.getAdjacentCell(pair.dir);

                // Reference comparison: the gold stays claimed only if this very Gold object lies
                // at the route's target cell.
                if (board.getGold(cell) == g)
                    goldAssigned = true;
            }

            // No route ends at this gold any more (finished, dropped or replaced), so it becomes
            // free for reassignment.
            if (goldAssigned == false)
                assignedGolds.remove(g);
        }

        // Candidates are miners with no route, or whose non-empty route doesn't end on gold;
        // miners holding an empty route are left out.
        ArrayList<Player>   aimless_miners      = minersToPlayers(getMyGoldMiners());

        ln("Gold miners that have no path or their path is not to gold:");
        ln(aimless_miners + "");

        for (Gold gold : getGolds()) {

            ln("Gold in row: " + gold.getCell().getRowNumber()
                    + ", column: " + gold.getCell().getColumnNumber());
            ln("Set size: " + assignedGolds.size());

            if (assignedGolds.contains(gold) == false) {

                ln("Try to assign ...");

                // assignPath searches outward from the gold and returns the first candidate
                // reached, having already stored its route; null means no candidate is reachable
                // around rock.
                Player player = assignPath(gold.getCell(), aimless_miners);
                if (player != null) {

                    l ("Gold in row: " + gold.getCell().getRowNumber()
                     + ", column: " + gold.getCell().getColumnNumber()
                    + " ");
                    ln("is assigned to player in row: " + player.getCell().getRowNumber()
                            + ", column: " + player.getCell().getColumnNumber());
                    assignedGolds.add(gold);
                }
            }
        }

        // GOLD MINERS

        for (GoldMiner miner : miners) {

            // A miner whose cell holds gold takes no action here this cycle.
            if (board.getGold(miner.getCell()) == null) {
                // Keep the current route; otherwise plan one toward the nearest unknown cell and
                // take its first step; if no route was found or it is empty, move at random.
                if (followPath(miner))                      continue;

                discover(miner);


                if (followPath(miner))                      continue;

                moveRand(miner);
            }


        }

        // HUNTERS

        for (Hunter hunter : hunters) {

            // Fires only with an enemy ahead and the weapon ready; the overridden fire still holds
            // back if a teammate is in the line.
            if (hunter.getAheadEnemies().size() > 0 && hunter.canAttack()) fire(hunter);
            else {
                // follow the already assigned path, if any
                if (followPath(hunter))
                    continue;

                // assign shortest path from hunter to first unknown cell
                discover(hunter);

                if (followPath(hunter))
                    continue;
                moveRand(hunter);
            }

        }

        // SPIES

        for (Spy spy : spies) {

            // Spies use the same route, explore, random chain as miners, without the gold check.
            if (followPath(spy))                                    continue;

            discover(spy);

            if (followPath(spy))                                    continue;

            moveRand(spy);

        }
    }

    /**
     * Dijkstra from the gold cell src toward the players: the first player whose cell is settled
     * is the nearest by turn-weighted cost and gets a route from its cell to src, with index and
     * retry count reset. Returns that player, or null if reachable cells run out first.
     */
    private Player assignPath(Cell src, ArrayList<Player> players) {

        int[][]                                                    dist = new int[board.getNumberOfRows()][board.getNumberOfColumns()];
        boolean[][]                                                done = new boolean[board.getNumberOfRows()][board.getNumberOfColumns()];
        for (int i = 0; i < board.getNumberOfRows();     ++i)
            for (int j = 0; j < board.getNumberOfColumns(); ++j) {
                dist[i][j] = Integer.MAX_VALUE;
                done[i][j] = false;
            }

        // Each cell's list holds directions leading from it toward its predecessor, i.e. toward
        // the gold, so a player can walk the stored directions to src.
        ArrayList<ArrayList<ArrayList<Direction>>>                     directions     = new ArrayList<>();
        for (int i = 0; i < board.getNumberOfRows(); ++i) {
            directions.add(new ArrayList<>());
            for (int j = 0; j < board.getNumberOfColumns(); ++j) {
                directions.get(i).add(new ArrayList<>());
            }
        }

        ArrayList<Cell> visitedCells = new ArrayList<>();
        dist[src.getRowNumber()][src.getColumnNumber()]             = 0;
        directions.get(src.getRowNumber()).get(src.getColumnNumber()).add(Direction.NONE);
        visitedCells.add(src);

        // At most one cell is settled per pass, so rows times columns passes suffice.
        for (int i = 0; i < board.getNumberOfRows() * board.getNumberOfColumns(); ++i) {

            //find closest cell that is not processed
            Cell                                                                closest      = findClosest(visitedCells, dist, done);
            if (closest == null)                break;                                          // means graph is not connected.

            // if closest is any of players cell that means we've found a miner.
            for (Player p : players) {
                // Checked before the cell is marked done, so a miner already standing on the gold
                // matches at cost 0 and gets an empty route.
                if (p.getCell().equals(closest)) {
                    assignedPath.put(p, makePathForAssignPath(directions, p.getCell(), src));
                    assignedPathIndex.put(p, 0);
                    failedCyclesToFollowPath.put(p, 0);
                    return p;
                }
            }

            done[closest.getRowNumber()][closest.getColumnNumber()]     = true;
            int                                                                 closestDist = dist[closest.getRowNumber()][closest.getColumnNumber()];

            // relax
            for (Direction dir : Direction.values()) {
                Cell neigh = closest.getAdjacentCell(dir);


                // Rock is impassable; every other cell type, unknown included, can be crossed.
                if (neigh == null || neigh.getType() == CellType.ROCK)  continue;

                int                                                             neighRow        = neigh.getRowNumber();
                int                                                             neighCol        = neigh.getColumnNumber();
                if (done[neighRow][neighCol] == true)                   continue;

                // Costs 1 when the direction from neigh into closest is already among closest's
                // stored directions, meaning the walker keeps its heading, else 2 for the extra
                // rotate cycle. Example: closest at cost 4 gives neigh 5 when headings match, 6
                // otherwise.
                int                                                         distToNeigh = 2;
                // stepping costs less when no rotation is needed
                if (directions.get(closest.getRowNumber()).get(closest.getColumnNumber()).contains(neigh.getDirectionTo(closest))) {
                    distToNeigh = 1;
                }

                // A strictly better cost replaces the list; an equal cost adds another option,
                // though the route builders read only get(0).
                if (closestDist + distToNeigh < dist[neighRow][neighCol]) {
                    dist[neighRow][neighCol]    = closestDist + distToNeigh;
                    directions.get(neighRow).get(neighCol).clear();
                    directions.get(neighRow).get(neighCol).add(neigh.getDirectionTo(closest));
                } else if (closestDist + distToNeigh == dist[neighRow][neighCol]) {
                    directions.get(neighRow).get(neighCol).add(neigh.getDirectionTo(closest));
                }
                // Added even when not improved, so visitedCells can hold duplicates; findClosest
                // skips done cells, so this only lengthens its scan.
                visitedCells.add(neigh);
            }
        }
        return null;
    }

    /**
     * Dijkstra from the player's own cell to the nearest UNKNOWN cell, skipping cells another
     * route occupies at the same step; on success it stores a route toward that cell, with index
     * and retry count reset, and returns it, otherwise null.
     */
    private Cell discover(Player player) {

        int[][]                                                            dist = new int[board.getNumberOfRows()][board.getNumberOfColumns()];
        boolean[][]                                                        done = new boolean[board.getNumberOfRows()][board.getNumberOfColumns()];
        for (int i = 0; i < board.getNumberOfRows();     ++i)
            for (int j = 0; j < board.getNumberOfColumns(); ++j) {
                dist[i][j] = Integer.MAX_VALUE;
                done[i][j] = false;
            }

        ArrayList<ArrayList<ArrayList<Direction>>>                         directions      = new ArrayList<>();
        for (int i = 0; i < board.getNumberOfRows(); ++i) {
            directions.add(new ArrayList<>());
            for (int j = 0; j < board.getNumberOfColumns(); ++j) {
                directions.get(i).add(new ArrayList<>());
            }
        }

        ArrayList<Cell>                                                    visitedCells = new ArrayList<>();
        Cell                                                               src          = player.getCell();
        dist[src.getRowNumber()][src.getColumnNumber()]             = 0;
        // Stored directions point back toward the predecessor, so seeding the start with the
        // reverse of the facing direction makes the neighbour straight ahead cost 1 and any turn
        // cost 2.
        directions.get(src.getRowNumber()).get(src.getColumnNumber()).add(player.getMovementDirection().getReverseDirection());
        visitedCells.add(src);

        for (int i = 0; i < board.getNumberOfRows() * board.getNumberOfColumns(); ++i) {

            //find closest cell that is not processed
            Cell                                                           closest      = findClosest(visitedCells, dist, done);
            if (closest == null)                        break;                                          // means graph is not connected.

            // if closest is unknown that means we've found a destination.
            if (closest.getType() == CellType.UNKNOWN) {
                assignedPath.put(player, makePathForDiscover(directions, src, closest));
                assignedPathIndex.put(player, 0);
                failedCyclesToFollowPath.put(player, 0);
                return closest;
            }



            done[closest.getRowNumber()][closest.getColumnNumber()]     = true;

            //if closest is unknown that means we have cant go to that cell
            if (closest.getType() == CellType.UNKNOWN)  continue;


            int                                                         closestDist = dist[closest.getRowNumber()][closest.getColumnNumber()];

            // relax
            for (Direction dir : Direction.values()) {
                Cell neigh = closest.getAdjacentCell(dir);

                if (neigh == null || neigh.getType() == CellType.ROCK)  continue;

                int                                                     neighRow    = neigh.getRowNumber();
                int                                                     neighCol    = neigh.getColumnNumber();

                int                                                     distToNeigh = 2;
                // stepping costs less when no rotation is needed
                if (directions.get(closest.getRowNumber()).get(closest.getColumnNumber()).contains(neigh.getDirectionTo(closest)))
                    distToNeigh = 1;


                // Only use the neighbor if no other assigned path occupies it in that cycle
                // and it has not been processed yet.
                if (!hasCollisionInCycle(neigh, Math.min(closestDist + distToNeigh, dist[neighRow][neighCol])) && !done[neighRow][neighCol]) {

                    if (closestDist + distToNeigh < dist[neighRow][neighCol]) {
                        dist[neighRow][neighCol]    = closestDist + distToNeigh;
                        directions.get(neighRow).get(neighCol).clear();
                        directions.get(neighRow).get(neighCol).add(neigh.getDirectionTo(closest));
                    } else if (closestDist + distToNeigh == dist[neighRow][neighCol]) {
                        directions.get(neighRow).get(neighCol).add(neigh.getDirectionTo(closest));
                    }

                    visitedCells.add(neigh);
                }

            }
        }
        return null;
    }

    /**
     * Walks from the player's cell src along each cell's first stored direction until reaching
     * dest, the gold, which gets no entry. Where the heading changes, the cell is listed twice
     * with the new direction: followPath spends the first on rotate and the second on move.
     * Example: heading EAST into cell C whose direction is NORTH adds (C,NORTH) twice.
     */
    private ArrayList<Pair> makePathForAssignPath(ArrayList<ArrayList<ArrayList<Direction>>> directions, Cell src, Cell dest) {
        ArrayList<Pair> path = new ArrayList<>();

        // Starting dir equals src's own direction, so the first cell gets one entry even if the
        // player faces elsewhere; followPath then rotates there and makes the move through its
        // retry branch, using one retry.
        Direction dir = directions.get(src.getRowNumber()).get(src.getColumnNumber()).get(0);

        for (Cell cell = src; !(cell.equals(dest)); cell = cell.getAdjacentCell(dir)) {
            Direction   newDir      = directions.get(cell.getRowNumber()).get(cell.getColumnNumber()).get(0);

            if (dir != newDir) {
                path.add(new Pair(cell, newDir));
                path.add(new Pair(cell, newDir));
            } else {
                path.add(new Pair(cell, dir));
            }

            dir = newDir;
        }

        return path;
    }

    /**
     * Follows stored directions back from dest to src into revPath, then reads it backwards to
     * emit forward moves: the heading from cur to next is next.dir reversed, because next.dir
     * points back at cur. A change from cur.dir doubles the entry, as in makePathForAssignPath.
     */
    private ArrayList<Pair> makePathForDiscover(ArrayList<ArrayList<ArrayList<Direction>>> directions, Cell src, Cell dest) {
        ArrayList<Pair>     revPath     = new ArrayList<>();
        Cell                cell;
        Direction           dir;

        for (cell = dest; !(cell.equals(src));) {
            dir    = directions.get(cell.getRowNumber()).get(cell.getColumnNumber()).get(0);

            revPath.add(new Pair(cell, dir));
            cell   = cell.getAdjacentCell(dir);
        }

        Direction srcDir = directions.get(cell.getRowNumber()).get(cell.getColumnNumber()).get(0);
        revPath.add(new Pair(cell, srcDir));

        ArrayList<Pair> path = new ArrayList<>();

        // Stops at i = 2, so the last move enters revPath[1], the cell beside the unknown target,
        // which is never entered. Example: a target adjacent to the player gives revPath [target,
        // player] and an empty route, which followPath drops at once.
        for (int i = revPath.size() - 1; i > 1; --i) {
            Pair    cur  = revPath.get(i);
            Pair    next = revPath.get(i - 1);

            if (cur.dir != next.dir) {
                path.add(new Pair(cur.cell, next.dir.getReverseDirection()));
                path.add(new Pair(cur.cell, next.dir.getReverseDirection()));
            } else {
                path.add(new Pair(cur.cell, next.dir.getReverseDirection()));
            }
        }

        // path is reverse of revPath. that's why we start from last index to 1
        return path;
    }

    /**
     * Linear scan for the unfinished cell with the smallest distance; >= keeps the earliest of
     * equal candidates. Example: A(3, done), B(2), C(2), D(5) yields B. Returns null once every
     * listed cell is done.
     */
    private Cell findClosest(ArrayList<Cell> visitedCells, int[][] dist, boolean[][] done) {
        int     min = Integer.MAX_VALUE;
        Cell    minCell = null;

        for(Cell cell : visitedCells) {
            int                 row = cell.getRowNumber();
            int                 col = cell.getColumnNumber();

            if (done[row][col] || dist[row][col] >= min)    continue;

            min     = dist[row][col];
            minCell = cell;
        }

        return minCell;
    }

    private boolean playerCanGo(Player player, Direction dir) {
        if (player.getCell().getAdjacentCell(dir) != null && player.getCell().getAdjacentCell(dir).isEmpty())
            return true;
        return false;
    }

    /**
     * Tries the first four Direction values cyclically from a random start, e.g. r = 2 tries
     * indices 2, 3, 0, 1, and turns toward the first open neighbour; with none open it does
     * nothing.
     */
    private void rotateRand(Player player) {
        Random          rand        = new Random();
        int             r           = rand.nextInt(4);
        Direction[]     directions  = Direction.values();

        for (int i = 0; i < 4; ++i) {
            Direction   dir = directions[(r + i) % 4];
            if (playerCanGo(player, dir)) {
                rotate(player, dir);
                break;
            }
        }
    }

    /**
     * r ranges over 0 to 39, so the player moves forward 35 times in 40 (87.5%) when the front
     * cell exists and is empty, and otherwise turns toward a random open neighbour.
     */
    private void moveRand(Player player) {
        Cell                    frontCell  = player.getCell().getAdjacentCell(player.getMovementDirection());
        Random                  rand       = new Random();
        int                     r          = rand.nextInt(40);

        // Mostly move forward if possible, otherwise turn randomly
        if (r < 35 && frontCell != null && frontCell.isEmpty()) move(player);
        else rotateRand(player);
    }

    private ArrayList<Player> minersToPlayers(ArrayList<GoldMiner> miners) {
        ArrayList<Player>       players = new ArrayList<>();

        for (GoldMiner miner : miners) {
            ArrayList<Pair>         miner_path = assignedPath.getOrDefault(miner, null);

            if (miner_path == null) {
                players.add(miner);
                continue;
            }

            if (miner_path.size() == 0)
                continue;

            Pair        pair = miner_path.get(miner_path.size() - 1);
            Cell        cell = pair.cell.getAdjacentCell(pair.dir);

            // A null gold means the route leads elsewhere, such as an exploration route, so the
            // miner is free for gold.
            if (board.getGold(cell) == null)                players.add(miner);
        }

        return players;
    }

    // players first find a cell to go to it, by anything.
    // then check if he's in a path or not
    // then check if he's in the next part of that path or not
    // then if yes, move otherwise remove his path
    private boolean followPath(Player player) {

        // first we check if that a player has a path assigned to him or not
        if (!assignedPath.containsKey(player))                                      return false;

        // We have an assigned path
        ArrayList<Pair>                                     path            = assignedPath.get(player);
        int                                                 index           = assignedPathIndex.get(player);
        int                                                 failedCycles    = failedCyclesToFollowPath.get(player);

        // A finished route is dropped from all three maps, and false tells the caller to plan
        // anew.
        if (index >= path.size()) {
            assignedPath.remove(player);
            assignedPathIndex.remove(player);
            failedCyclesToFollowPath.remove(player);
            return false;
        }

        // Checked before acting, so the route is dropped at the start of the cycle after the limit
        // is exceeded.
        if (failedCycles > MAX_FAIL_CYCLES) {
            assignedPath.remove(player);
            assignedPathIndex.remove(player);
            failedCyclesToFollowPath.remove(player);
            return false;
        }

        Pair                                                lastPartOfPath      = null;
        Pair                                                nextPartOfPath      = null;
        Pair                                                currentPartOfPath;

        // last part
        if (index > 0) {
            lastPartOfPath = path.get(index - 1);
        }
        // current part
        currentPartOfPath = path.get(index);
        // next part
        if (index < path.size() - 1) {
            nextPartOfPath = path.get(index + 1);
        }

        // Move part of the path
        if (currentPartOfPath.cell.equals(player.getCell())) {
            // current direction is same as path direction so we can move the player
            if (currentPartOfPath.dir == player.getMovementDirection()) {

                // The overridden move may turn or step away from danger instead; the next call
                // then retries or drops the route depending on where the player ended up.
                move(player);

            }
            // current direction is not good so we have to rotate the player
            else {

                rotate(player, currentPartOfPath.dir);

            }
            // we move on the player to the next cell on this path.
            index += 1;
            // Advanced whether or not the action succeeded; a stall shows up next call as the
            // player still standing on this entry's cell.
            assignedPathIndex.put(player, index);
        }
        // the player is neither on the current nor on the last part of the path. it means that
        // he failed to move to that direction or maybe he's attacked!
        else if (!(lastPartOfPath != null && lastPartOfPath.cell.equals(player.getCell()))) {
            // Off the route, for example after escape moved the player: all three entries are
            // cleared and the caller replans.
            assignedPath.remove(player);
            assignedPathIndex.remove(player);
            failedCyclesToFollowPath.remove(player);
            return false;
        }
        // the player is still on the last part of the path, so retry that step
        else {
            // the previous step failed, so repeat it
            if (lastPartOfPath.dir == player.getMovementDirection()) {
                move(player);
            }
            else {
                rotate(player, lastPartOfPath.dir);
            }

            //increasing failed cycles to follow path.
            failedCycles += 1;
            failedCyclesToFollowPath.put(player, failedCycles);
            System.out.println(player + " failed to move");
        }

        return true;
    }

    /**
     * If not possible returns false
     * If possible goes to a not-dangerous neighbor and returns true
     * */
    private boolean escape(Player p) {
        // Takes the first direction in Direction.values() order whose neighbour exists and isn't
        // dangerous; only existence and danger are checked.
        for (Direction dir : Direction.values()) {
            Cell    cell = p.getCell().getAdjacentCell(dir);
            if (cell != null && !board.isDangerous(cell)) {
                if (p.getMovementDirection() == dir)
                    move(p);
                else
                    rotate(p, dir);
                return true;
            }
        }
        return false;
    }

    /**
     * Compares cell against entry number cycle of each stored route, counted from the route's
     * start rather than its current index; routes with fewer entries are ignored.
     */
    private boolean hasCollisionInCycle(Cell cell, int cycle) {

        for (ArrayList<Pair> path : assignedPath.values()) {
            if (cycle < path.size() && path.get(cycle).cell.equals(cell))
                return true;
        }

        return false;
    }

    // Alternative versions of move and fire to check for danger:

    /**
     * Moves the player if he won't walk into a dangerous cell, instead he escapes
     * */
    @Override
    protected void move(Player p) {
        // Only the cell straight ahead is tested, since that is where move steps.
        if (p.getAheadCell() != null && board.isDangerous(p.getAheadCell()))
            escape(p);
        else
            super.move(p);
    }

    /**
     * Fires the player only if there's no member of his team in the line of fire
     * */
    @Override
    protected void fire(Hunter p) {

        // Any kill cell holding a player whose team name equals getTeamName() cancels the shot,
        // and the hunter takes no other action this cycle.
        ArrayList<Cell> killCells = p.getCell().getKillCells(p.getMovementDirection());

        for (Cell cell : killCells) {
            Player player = cell.getPlayerInside();

            if (player != null && this.getTeamName().equals(player.getTeam().getName()))
                return;
        }

        super.fire(p);
    }

    // Simple stdout print functions:
    private void l(Object o) {
        // Prints without a newline so the following ln continues the same line.
        System.out.print(o);
    }

    private void ln(Object o) { System.out.println(o); }
    private void ln() { System.out.println();}
}
