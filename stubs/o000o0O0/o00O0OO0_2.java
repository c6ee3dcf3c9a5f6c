package o000o0O0;

/**
 * Stand-in for an obfuscated image library's transition type, handed to a target with a loaded
 * resource. This stand-in makes no transitions, so it is always null.
 */
public interface o00O0OO0_2 {
}
