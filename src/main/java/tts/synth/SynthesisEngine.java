/*
 * Declares no methods; OnlineEngine implements it as its engine type.
 */
package tts.synth;

public interface SynthesisEngine {
}
