// Branches of AudioStateHandler whose kinds nothing in the tree constructs: they need classes that exist
// nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity
// (Kind 3, the schedule's status row, runs in AudioStateHandler now.)
