// Stand-in for the Youbora (NPAW) analytics SDK's log switch (not served).
package logging

object YouboraLog {
    var level = 0
}
